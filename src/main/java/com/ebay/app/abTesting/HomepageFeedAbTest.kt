/*
 * Drives the homepage feed experiment under the key "sHomepageFeedTest". Its groups and feature
 * checks come from a HomeFeedConfig. Each check hands this instance to the config so the config
 * can judge by its group.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.config.HomeFeedConfig
import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.common.config.DefaultAppConfig
import com.ebay.app.sponsoredAd.models.DfpParamData

class HomepageFeedAbTest(
    private val config: HomeFeedConfig = DefaultAppConfig.getInstance().homeFeedTestConfig
) : BaseFirebaseAbTest("sHomepageFeedTest", *config.getTestGroups()) {

    companion object

    fun isInFeedTest() = config.isInFeedTest(this)

    fun isFeedTrackingEnabled() = config.isFeedTrackingEnabled(this)

    fun isFeedSearchEnabled() = config.isFeedSearchEnabled(this)

    /**
     * Native ads need both the config's check and the separate remote flag, so either one being
     * false turns them off.
     */
    fun isFeedNativeAdEnabled() = config.isFeedNativeAdEnabled(this) && isAfshNativeAdEnabled()

    /**
     * Reads the boolean "bAfshNativeAdEnabled" from the base's firebaseConfig, with true given as
     * the second argument.
     */
    private fun isAfshNativeAdEnabled() = firebaseConfig.getBoolean("bAfshNativeAdEnabled", true)

    /**
     * Unlike most tests here, this one always answers true.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = true
}
