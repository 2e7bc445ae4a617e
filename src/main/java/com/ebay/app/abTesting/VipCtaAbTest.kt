/*
 * Sets up the VIP call-to-action experiment under the key "sVipCtaAbTest". Its A and B tracking
 * groups carry labels and set testIdDfp to FirebaseTestId A or B to match their group.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.abTesting.firebase.FirebaseTestId
import com.ebay.app.sponsoredAd.models.DfpParamData

class VipCtaAbTest : BaseFirebaseAbTest(
    "sVipCtaAbTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "bolt-60524-a", testIdDfp = FirebaseTestId.A),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "bolt-60524-b", testIdDfp = FirebaseTestId.B)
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
