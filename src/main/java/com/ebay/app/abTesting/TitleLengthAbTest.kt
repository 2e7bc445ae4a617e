/*
 * Sets up the title length experiment under the key "sTitleLengthTest" with A and B on groups and
 * A and B tracking groups with their own labels. It adds no variant helper of its own.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.sponsoredAd.models.DfpParamData

class TitleLengthAbTest : BaseFirebaseAbTest(
    "sTitleLengthTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "GBLANDROID-8237-a"),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "GBLANDROID-8237-b")
) {
    companion object {}

    /**
     * Always false, regardless of dfpParamData.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = false
}
