/*
 * Wraps the error code of a failed API call; the code is fixed at construction.
 */
package com.ebay.app.common.networking.api;

/**
 * A failed API call.
 */
public class ApiError {
    private final ApiErrorCode errorCode;

    public ApiError(ApiErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ApiErrorCode getErrorCode() {
        return errorCode;
    }
}
