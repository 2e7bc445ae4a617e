package com.ebay.core.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Trims a link and gives it the https scheme when it has none.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*") ? trimmed : "https://" + trimmed;
    }
}
