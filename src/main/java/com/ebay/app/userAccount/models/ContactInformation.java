package com.ebay.app.userAccount.models;

/**
 * The contact details of the signed-in account.
 */
public class ContactInformation {
    private final String userEmailAddress;

    public ContactInformation(String userEmailAddress) {
        this.userEmailAddress = userEmailAddress;
    }

    public String getUserEmailAddress() {
        return userEmailAddress;
    }
}
