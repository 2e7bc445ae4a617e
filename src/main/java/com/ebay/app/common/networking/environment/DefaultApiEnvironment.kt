package com.ebay.app.common.networking.environment

import com.ebay.app.common.networking.api.ApiConfig

/**
 * Reads the environment currently selected in the API registry; it keeps no state of its own.
 */
class DefaultApiEnvironment : ApiEnvironment() {
    override val name: String
        get() = ApiConfig.current.name

    override val apiBaseUrl: String
        get() = ApiConfig.current.market.baseUrl
}
