package com.ebay.app.abTesting.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Gives the app's remote config, from which A/B buckets and remote switches are read.
 */
object FirebaseRemoteConfigManager {
    @JvmStatic
    fun getConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
