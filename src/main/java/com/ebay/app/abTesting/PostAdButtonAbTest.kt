/*
 * Sets up the post-ad button experiment under the key "sPostAdButtonTest". Its tracking groups
 * also set testIdDfp to FirebaseTestId A or B to match the group. It declares no companion object.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.abTesting.firebase.FirebaseTestId
import com.ebay.app.sponsoredAd.models.DfpParamData

class PostAdButtonAbTest : BaseFirebaseAbTest(
    "sPostAdButtonTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "bolt-60661-a", testIdDfp = FirebaseTestId.A),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "bolt-60661-b", testIdDfp = FirebaseTestId.B)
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
