package com.ebay.app.common.utils;

import android.app.Application;
import android.content.Context;

/**
 * The application, reachable from code that has no Context of its own.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public AppContext() {
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
