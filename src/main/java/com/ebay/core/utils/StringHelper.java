package com.ebay.core.utils;

/**
 * The same check as StringUtils.isEmpty, under the name older code uses.
 */
public class StringHelper {
    public static boolean isNullOrEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    /** API text for display: underscores become spaces and the first letter is upper case ("7 days" gives "7 Days"). */
    public static String toDisplayText(String s) {
        String text = s.replace('_', ' ');
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i))) {
                return text.substring(0, i) + Character.toUpperCase(text.charAt(i)) + text.substring(i + 1);
            }
        }
        return text;
    }
}
