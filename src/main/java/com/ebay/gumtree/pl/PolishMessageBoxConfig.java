/*
 * Shared message box settings with quick replies off and image sharing on, plus a fixed Polish
 * string used as the text of image messages.
 */
package com.ebay.gumtree.pl;

import com.ebay.app.messageBox.config.MessageBoxConfig;

public class PolishMessageBoxConfig extends MessageBoxConfig {
    private static PolishMessageBoxConfig instance = new PolishMessageBoxConfig();

    private PolishMessageBoxConfig() {
        quickRepliesEnabled = false;
        imageMessagePlaceholder = "Tu jest zdj\u0119cie";
        imageSharingEnabled = true;
    }

    static PolishMessageBoxConfig getInstance() {
        return instance;
    }
}
