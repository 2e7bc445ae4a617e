package com.ebay.app.abTesting.firebase

import com.ebay.app.abTesting.AbTestInfo
import com.ebay.app.sponsoredAd.models.DfpParamData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A remote-config A/B test. The string stored under the test's name is the user's bucket, and the
 * declared group with that bucket is the user's group, read once per test object. An empty or
 * unknown value, or a bucket the test does not declare, puts the user in no group.
 */
abstract class BaseFirebaseAbTest(
    private val testName: String,
    vararg testGroups: FirebaseTestGroup
) : AbTestInfo {

    protected val firebaseConfig: FirebaseRemoteConfig = FirebaseRemoteConfigManager.getConfig()

    private val groups = testGroups.toList()

    private val currentGroup: FirebaseTestGroup? by lazy {
        val bucket = firebaseConfig.getString(testName, "")
        groups.firstOrNull { it.bucketName.name == bucket }
    }

    fun isGroupA() = when (currentGroup?.bucketName) {
        FirebaseBucketName.A_ON, FirebaseBucketName.A_TRACKING -> true
        else -> false
    }

    fun isGroupB() = when (currentGroup?.bucketName) {
        FirebaseBucketName.B_ON, FirebaseBucketName.B_TRACKING -> true
        else -> false
    }

    override fun abLabel() = currentGroup?.label ?: ""

    override fun isInAnyTestGroup() = currentGroup != null

    /**
     * Whether DFP targeting gets this test's value for the given ad request.
     */
    abstract fun usePtgValue(dfpParamData: DfpParamData): Boolean
}
