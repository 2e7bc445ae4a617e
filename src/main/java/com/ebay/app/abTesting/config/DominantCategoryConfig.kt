package com.ebay.app.abTesting.config

import com.ebay.app.abTesting.DominantCategoryAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.sponsoredAd.models.DfpParamData

/**
 * Groups and checks of the dominant-category test: the dominant category is shown in the B
 * variant.
 */
class DominantCategoryConfig {
    fun getTestGroups(): Array<FirebaseTestGroup> = arrayOf(
        FirebaseTestGroup(FirebaseBucketName.A_ON),
        FirebaseTestGroup(FirebaseBucketName.B_ON),
        FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "dominantCategory_a"),
        FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "dominantCategory_b")
    )

    fun isEnabled(test: DominantCategoryAbTest) = test.isGroupB()

    /**
     * The test adds no DFP targeting value.
     */
    fun usePtgValue(dfpParamData: DfpParamData) = false
}
