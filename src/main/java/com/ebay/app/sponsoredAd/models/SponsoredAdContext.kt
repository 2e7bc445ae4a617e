package com.ebay.app.sponsoredAd.models

/**
 * The context of one sponsored search-ads request.
 */
data class SponsoredAdContext(val channel: String? = null, val userLevel: String? = null)
