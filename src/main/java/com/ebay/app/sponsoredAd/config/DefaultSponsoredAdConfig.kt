/*
 * Default sponsored search-ad settings. Ads are on, with at most two, and an empty base URL and
 * client id.
 */
package com.ebay.app.sponsoredAd.config

import com.ebay.app.sponsoredAd.models.SponsoredAdContext

open class DefaultSponsoredAdConfig : SponsoredAdConfig() {
    override val enabled = true

    override val maxAds = 2

    override val baseUrl = ""

    override val clientId = ""

    /**
     * A null channel or user level from the context becomes "".
     */
    override fun getChannelId(sponsoredAdContext: SponsoredAdContext) = sponsoredAdContext.channel ?: ""

    override fun getUserLevel(sponsoredAdContext: SponsoredAdContext) = sponsoredAdContext.userLevel ?: ""
}
