package com.ebay.gumtree.pl;

import com.ebay.app.common.utils.PhoneNumberCleaner;

/**
 * Keeps the digits of a Polish number and drops the +48 or 0048 country prefix.
 */
public class PolishPhoneNumberCleaner implements PhoneNumberCleaner {
    @Override
    public String clean(String phoneNumber) {
        String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
        if (digits.startsWith("0048")) {
            digits = digits.substring(4);
        } else if (digits.startsWith("48") && digits.length() == 11) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
