/*
 * Contract for sponsored search-ad settings. get() looks up the configured instance on
 * DefaultAppConfig at each call rather than caching it.
 */
package com.ebay.app.sponsoredAd.config

import com.ebay.app.common.config.DefaultAppConfig
import com.ebay.app.sponsoredAd.models.SponsoredAdContext

/**
 * Settings of the sponsored search ads shown in the app.
 */
abstract class SponsoredAdConfig {
    abstract val enabled: Boolean

    abstract val maxAds: Int

    abstract val baseUrl: String

    abstract val clientId: String

    abstract fun getChannelId(sponsoredAdContext: SponsoredAdContext): String

    abstract fun getUserLevel(sponsoredAdContext: SponsoredAdContext): String

    companion object {
        @JvmStatic
        fun get(): SponsoredAdConfig = DefaultAppConfig.getInstance().sponsoredAdConfig
    }
}
