package com.ebay.app.abTesting.firebase

/**
 * The test variant sent to DFP for a tracked group.
 */
enum class FirebaseTestId {
    A,
    B
}
