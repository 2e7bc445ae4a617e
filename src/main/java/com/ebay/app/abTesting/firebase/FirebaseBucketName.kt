package com.ebay.app.abTesting.firebase

/**
 * The bucket names the remote config stores under a test's name. ON groups are in the variant
 * without reporting it; TRACKING groups also report their label.
 */
enum class FirebaseBucketName {
    A_ON,
    B_ON,
    A_TRACKING,
    B_TRACKING
}
