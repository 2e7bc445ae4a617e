package com.ebay.app.common.utils;

/**
 * Normalises a phone number that a user typed.
 */
public interface PhoneNumberCleaner {
    String clean(String phoneNumber);
}
