package com.ebay.app.common.networking.api;

/**
 * Kinds of failed API calls.
 */
public enum ApiErrorCode {
    NETWORK_FAILURE_ERROR
}
