package com.ebay.app.messageBoxSdk.utils

import android.content.Context
import android.content.Intent
import com.belrevex.messageBox.FullScreenImageActivity

object MessageBoxSdkHelper {
    /**
     * The message box SDK is on when the app registers its screens.
     */
    fun isEnabled(context: Context): Boolean =
            Intent(context, FullScreenImageActivity::class.java).resolveActivity(context.packageManager) != null
}
