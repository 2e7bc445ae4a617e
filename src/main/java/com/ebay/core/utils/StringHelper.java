package com.ebay.core.utils;

/**
 * The same check as StringUtils.isEmpty, under the name older code uses.
 */
public class StringHelper {
    public static boolean isNullOrEmpty(String s) {
        return StringUtils.isEmpty(s);
    }
}
