package com.ebay.app.messageBox.config;

import com.ebay.app.common.config.DefaultAppConfig;

/**
 * Chat rules of the running market.
 */
public class DefaultMessageBoxConfig {
    /** Whether chats identify the user by the real user id instead of the logged-in id. */
    protected boolean useRealUserId;

    public static DefaultMessageBoxConfig get() {
        return DefaultAppConfig.getInstance().getMessageBoxConfig();
    }

    public boolean shouldUseRealUserId() {
        return useRealUserId;
    }
}
