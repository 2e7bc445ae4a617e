/*
 * Sets up an experiment read under the key "sAddPhotosPostAdTest" with four groups: A and B on
 * groups, plus A and B tracking groups that each carry their own label string.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.sponsoredAd.models.DfpParamData

class AddPhotosPostAdAbTest : BaseFirebaseAbTest(
    "sAddPhotosPostAdTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "GBLANDROID-8226-a"),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "GBLANDROID-8226-b")
) {
    companion object

    /**
     * Gives callers a named check for the B variant by passing straight through to the base's
     * isGroupB().
     */
    fun isVariantB() = isGroupB()

    /**
     * Ignores dfpParamData and always answers false.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = false
}
