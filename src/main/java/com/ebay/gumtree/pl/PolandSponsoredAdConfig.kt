/*
 * Sponsored-ad settings exposed as one shared instance: at most three ads, a fixed base address
 * and client id, and a channel and user level taken from each request context with fallbacks.
 */
package com.ebay.gumtree.pl

import com.ebay.app.sponsoredAd.config.SponsoredAdConfig
import com.ebay.app.sponsoredAd.models.SponsoredAdContext

class PolandSponsoredAdConfig private constructor() : SponsoredAdConfig() {

    override val enabled = true

    override val maxAds = 3

    override val baseUrl = "https://afs.googleusercontent.com/classifieds-za/"

    override val clientId: String
        get() = "YOUR_AFS_CLIENT_ID"

    /**
     * A null channel falls back to "202"; a present one is cut to its first 3 characters.
     */
    override fun getChannelId(sponsoredAdContext: SponsoredAdContext) =
        sponsoredAdContext.channel?.let { it.take(3) } ?: "202"

    /**
     * A missing user level becomes "0".
     */
    override fun getUserLevel(sponsoredAdContext: SponsoredAdContext) = sponsoredAdContext.userLevel ?: "0"

    companion object {
        /**
         * The private constructor leaves this lazily read holder as the only way to obtain the
         * object.
         */
        val instance: PolandSponsoredAdConfig by lazy { SingletonHolder.instance }
    }

    private object SingletonHolder {
        val instance = PolandSponsoredAdConfig()
    }
}
