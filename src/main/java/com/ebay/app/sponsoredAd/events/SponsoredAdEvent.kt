package com.ebay.app.sponsoredAd.events

import com.ebay.app.sponsoredAd.models.DfpParamData

/**
 * Posted on EventBus to ask the sponsored-ad view of a screen to load an ad for these parameters.
 */
class SponsoredAdEvent(val params: DfpParamData)
