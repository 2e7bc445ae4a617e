package com.ebay.app.abTesting.config

import com.ebay.app.abTesting.HomepageFeedAbTest
import com.ebay.app.abTesting.firebase.FirebaseBucketName
import com.ebay.app.abTesting.firebase.FirebaseTestGroup

/**
 * Groups and checks of the home-feed test. The feed, with its search and native ads, is the B
 * variant; both tracking groups report the feed's analytics.
 */
class HomeFeedConfig {
    fun getTestGroups(): Array<FirebaseTestGroup> = arrayOf(
        FirebaseTestGroup(FirebaseBucketName.A_ON),
        FirebaseTestGroup(FirebaseBucketName.B_ON),
        FirebaseTestGroup(FirebaseBucketName.A_TRACKING, "homepageFeed_a"),
        FirebaseTestGroup(FirebaseBucketName.B_TRACKING, "homepageFeed_b")
    )

    fun isInFeedTest(test: HomepageFeedAbTest) = test.isGroupB()

    fun isFeedTrackingEnabled(test: HomepageFeedAbTest) = test.abLabel().isNotEmpty()

    fun isFeedSearchEnabled(test: HomepageFeedAbTest) = isInFeedTest(test)

    fun isFeedNativeAdEnabled(test: HomepageFeedAbTest) = isInFeedTest(test)
}
