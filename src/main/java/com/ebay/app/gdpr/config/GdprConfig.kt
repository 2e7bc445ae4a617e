package com.ebay.app.gdpr.config

/**
 * Consent settings: when enabled, the consent page at consentUrl is shown, naming the app by origin.
 */
abstract class GdprConfig(val enabled: Boolean) {
    abstract val origin: String

    abstract val consentUrl: String
}
