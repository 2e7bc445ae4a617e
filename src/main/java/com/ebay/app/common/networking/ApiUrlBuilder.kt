package com.ebay.app.common.networking

import com.ebay.app.common.config.DefaultAppConfig

/**
 * Builds API URLs on the current environment's base address.
 */
class ApiUrlBuilder {
    val address: String
        get() = DefaultAppConfig.getInstance().apiEnvironment.apiBaseUrl
}
