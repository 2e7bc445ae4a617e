/*
 * Sets up the hide-SMS-contact experiment under the key "sHideSmsContactTest" with A and B on
 * groups and A and B tracking groups. Each tracking group gets its own lowercase label.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.sponsoredAd.models.DfpParamData

class HideSmsContactAbTest : BaseFirebaseAbTest(
    "sHideSmsContactTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "gblandroid-8062-a"),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "gblandroid-8062-b")
) {
    companion object {}
    /**
     * Always false, whatever dfpParamData holds; this class adds no variant helper.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = false
}
