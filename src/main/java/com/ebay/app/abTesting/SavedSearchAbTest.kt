/*
 * Sets up the saved search experiment under the key "sSavedSearchTest". Its A and B tracking
 * groups carry labels and set testIdDfp to FirebaseTestId A or B respectively. It declares no
 * companion object.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.abTesting.firebase.FirebaseTestId
import com.ebay.app.sponsoredAd.models.DfpParamData

class SavedSearchAbTest : BaseFirebaseAbTest(
    "sSavedSearchTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "bolt-59399-a", testIdDfp = FirebaseTestId.A),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "bolt-59399-b", testIdDfp = FirebaseTestId.B)
) {
    /**
     * Passes straight through to the base's isGroupB() under a variant-named check.
     */
    fun isVariantB() = isGroupB()

    /**
     * Ignores dfpParamData and always answers false.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = false
}
