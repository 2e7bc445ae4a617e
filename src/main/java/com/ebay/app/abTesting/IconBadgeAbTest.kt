/*
 * Sets up the icon badge experiment under the key "sIconBadgeAbTest". Each of its tracking groups
 * passes the same label three times. It also turns group membership into a suffix for tracking
 * names.
 */
package com.ebay.app.abTesting

import com.ebay.app.abTesting.firebase.BaseFirebaseAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup
import com.ebay.app.sponsoredAd.models.DfpParamData

/**
 * A/B variant checks for the icon badge.
 */
class IconBadgeAbTest : BaseFirebaseAbTest(
    "sIconBadgeAbTest",
    FirebaseTestGroup(FirebaseBucketName.A_ON),
    FirebaseTestGroup(FirebaseBucketName.B_ON),
    FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "6749-IconBadge_a", "6749-IconBadge_a", "6749-IconBadge_a"),
    FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "6749-IconBadge_b", "6749-IconBadge_b", "6749-IconBadge_b")
) {
    companion object

    fun isVariantB() = isGroupB()

    /**
     * Group A is checked first, so "_a" is returned whenever isGroupA() holds. Outside both groups
     * the result is empty: "Badge" plus the suffix gives "Badge_b" in group B and plain "Badge"
     * otherwise.
     */
    fun getTrackingSuffix(): String = when {
        isGroupA() -> "_a"
        isGroupB() -> "_b"
        else -> ""
    }

    /**
     * Always true, regardless of dfpParamData.
     */
    override fun usePtgValue(dfpParamData: DfpParamData) = true
}
