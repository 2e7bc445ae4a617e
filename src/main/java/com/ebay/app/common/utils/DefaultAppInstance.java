package com.ebay.app.common.utils;

/**
 * The running application, for Kotlin code that reads resources outside an activity.
 */
public class DefaultAppInstance {
    private DefaultAppInstance() {
    }

    public static AppContext getInstance() {
        return AppContext.getInstance();
    }
}
