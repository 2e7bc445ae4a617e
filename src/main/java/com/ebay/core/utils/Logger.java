/*
 * Forwards each call to LogUtils, so a tag made here matches one made there for the same class.
 */
package com.ebay.core.utils;

import android.util.Log;

/**
 * The same logging as LogUtils, under the names older code uses.
 */
public class Logger {
    public static String tagFor(Class<?> cls) {
        return LogUtils.makeTag(cls);
    }

    public static void debug(String tag, String message) {
        LogUtils.debug(tag, message);
    }

    public static void warn(String tag, String message) {
        LogUtils.warn(tag, message);
    }

    /**
     * This goes straight to Log.w because LogUtils has no overload that takes a throwable.
     */
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void error(String tag, String message) {
        LogUtils.error(tag, message);
    }
}
