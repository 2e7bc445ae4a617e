package com.ebay.app.common.config;

/**
 * The market configuration of the running app; the Application installs it at start.
 */
public abstract class AppConfig {
    private static AppConfig instance;

    /** Local switch for the attribution SDK. */
    protected boolean adjustSdkEnabled = true;

    public static AppConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("No market configuration is installed");
        }
        return instance;
    }

    public static void setInstance(AppConfig config) {
        instance = config;
    }

    public boolean getAdjustSdkEnabled() {
        return adjustSdkEnabled;
    }

    // issue 5

    // issue 7
    /** Promote-ad (bump-up) pushes: their own switch, on unless a market turns it off. */
    protected boolean promoteAdPushEnabled = true;

    public boolean isPromoteAdPushEnabled() {
        return promoteAdPushEnabled;
    }

    /** The raw sound resource for notifications; 0 plays the device's notification sound. */
    public int getNotificationSound() {
        return 0;
    }

    public abstract int getNotificationIcon();

}
