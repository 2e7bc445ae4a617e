/*
 * The Adjust SDK counts as enabled only when both the local AppConfig flag and the remote
 * "bAdjustSDKEnabled" flag are true.
 */
package com.ebay.app.common.analytics.adjust

import com.ebay.app.abTesting.firebase.FirebaseRemoteConfigManager
import com.ebay.app.common.config.AppConfig

class AdjustSdkChecker {
    fun isAdjustSdkEnabled(): Boolean = AppConfig.getInstance().adjustSdkEnabled
            && FirebaseRemoteConfigManager.getConfig().getBoolean("bAdjustSDKEnabled", AppConfig.getInstance().adjustSdkEnabled)
}
