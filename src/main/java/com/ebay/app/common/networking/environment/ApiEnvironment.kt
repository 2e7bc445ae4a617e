package com.ebay.app.common.networking.environment

/**
 * The API environment the app talks to.
 */
abstract class ApiEnvironment {
    abstract val name: String

    /** The API base URL, ending in "/". */
    abstract val apiBaseUrl: String
}
