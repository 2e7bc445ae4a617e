package com.ebay.app.common.analytics

import android.net.Uri

/**
 * The deep link that opened the app: its data, the raw url and the path key it was matched to.
 */
data class DeepLink(
    val deepLinkData: Uri?,
    val rawUrl: Uri?,
    val deepLinkValue: String?
)
