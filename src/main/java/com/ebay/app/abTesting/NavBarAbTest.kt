/*
 * Runs the nav bar experiment under the key "sNavBarTest" with only A and B on groups and no
 * tracking groups.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.common.utils.StateUtils
import com.ebay.app.sponsoredAd.models.DfpParamData

class NavBarAbTest : BaseFirebaseAbTest(
    "sNavBarTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON)
) {
    companion object
    /**
     * True in group B or when StateUtils reports the nav bar enabled. Because || short-circuits, a
     * new StateUtils is created on each call only when not in group B.
     */
    fun isGroupBOrStateEnabled() = isGroupB() || StateUtils().isNavBarEnabled()

    /**
     * Always true, whatever dfpParamData holds.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = true
}
