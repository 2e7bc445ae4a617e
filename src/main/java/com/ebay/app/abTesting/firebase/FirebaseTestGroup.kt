package com.ebay.app.abTesting.firebase

/**
 * One group of a test: its bucket and its tracking labels (none for ON groups). The second and
 * third labels default to the first.
 */
class FirebaseTestGroup(
    val bucketName: FirebaseBucketName,
    val label: String = "",
    val label2: String = label,
    val label3: String = label,
    val testIdDfp: FirebaseTestId? = null
)
