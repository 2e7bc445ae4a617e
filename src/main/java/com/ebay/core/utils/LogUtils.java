/*
 * Thin static wrappers over android.util.Log. Tags are a class's simple name, which is an empty
 * string for an anonymous class.
 */
package com.ebay.core.utils;

import android.util.Log;

public class LogUtils {
    public static String makeTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
