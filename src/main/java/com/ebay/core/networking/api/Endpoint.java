package com.ebay.core.networking.api;

public class Endpoint {
    /** How an authenticated request identifies its user. */
    public enum UserAuthenticationMethod {
        USER_ID
    }
}
