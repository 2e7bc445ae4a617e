/*
 * Runs the dominant-category experiment under the key "sGlobalDominantCategory". Its groups, its
 * on/off check and its ptg answer all come from a DominantCategoryConfig, which defaults to the
 * app-wide config.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.config.DominantCategoryConfig
import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.common.config.DefaultAppConfig
import com.ebay.app.sponsoredAd.models.DfpParamData

class DominantCategoryAbTest(
    private val config: DominantCategoryConfig = DefaultAppConfig.getInstance().dominantCategoryAbTestConfig
) : BaseFirebaseAbTest("sGlobalDominantCategory", *config.getTestGroups()) {
    companion object

    /**
     * Hands this test to the config, so enablement is judged from this instance.
     */
    fun isInDominantCategoryTest() = config.isEnabled(this)

    override fun usePtgValue(dfpParamData: DfpParamData) = config.usePtgValue(dfpParamData)
}
