package com.ebay.app.postAd.transmission

import android.content.Intent
import com.ebay.app.common.models.ad.Ad
import com.ebay.app.common.networking.api.ApiError

/**
 * The state of the upload of a posted or edited ad, posted sticky on EventBus while it runs and
 * when it ends: in progress (images uploaded so far, or completing), success, cancelled, or
 * ended with a result.
 */
class PostTransmissionEvent @JvmOverloads constructor(
    val flowMode: FlowMode,
    val isSuccess: Boolean = false,
    val ad: Ad? = null,
    val isCancelled: Boolean = false,
    val result: PostTransmissionResult? = null,
    val isCompleting: Boolean = false,
    val uploadedImages: Int = 0,
    val totalImages: Int = 0
) {
    val hasResult: Boolean
        get() = result != null

    /** Whether the upload posts a new ad or saves an edited one. */
    enum class FlowMode { POST_AD, EDIT_AD }
}

/**
 * How an upload ended when it neither succeeded nor was cancelled: the API error, and the screen
 * to open for it, if any.
 */
class PostTransmissionResult(val apiError: ApiError?, val intent: Intent?)
