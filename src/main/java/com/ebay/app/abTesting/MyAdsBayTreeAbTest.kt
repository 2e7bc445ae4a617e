/*
 * Sets up the My Ads experiment under the key "sMyAdsBayTreeTest" with A and B on groups and two
 * tracking groups. Each tracking group carries its own label.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.sponsoredAd.models.DfpParamData

class MyAdsBayTreeAbTest : BaseFirebaseAbTest(
    "sMyAdsBayTreeTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "GBLANDROID-8437-a"),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "GBLANDROID-8437-b")
) {
    companion object
    /**
     * Passes straight through to the base's isGroupB(), giving callers a variant-named check.
     */
    fun isVariantB() = isGroupB()

    /**
     * Ignores dfpParamData and always answers false.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = false
}
