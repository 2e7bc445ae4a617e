/*
 * Sets up the vehicle valuation experiment under the key "sVehicleValuationAbTest" with A and B on
 * groups and A and B tracking groups. Each tracking group carries an underscore-separated label.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.sponsoredAd.models.DfpParamData

class VehicleValuationAbTest : BaseFirebaseAbTest(
    "sVehicleValuationAbTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "gblandroid_6682_a"),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "gblandroid_6682_b")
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
