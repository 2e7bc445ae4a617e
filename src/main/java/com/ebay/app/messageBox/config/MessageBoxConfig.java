package com.ebay.app.messageBox.config;

/**
 * Chat features a market switches, and the text shown in place of an image message.
 */
public class MessageBoxConfig extends DefaultMessageBoxConfig {
    protected boolean quickRepliesEnabled = true;
    protected String imageMessagePlaceholder = "Image";
    protected boolean imageSharingEnabled;
}
