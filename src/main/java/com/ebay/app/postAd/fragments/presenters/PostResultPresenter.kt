/*
 * Resolves the outcome of an ad post transmission that arrives as a sticky EventBus event, and
 * requests a sponsored ad for the post-success bottom placement. restoreState loads the ad and the
 * new-ad flag, and checkTransmission pushes that flag into the DraftAd singleton before consuming
 * any pending sticky event. onPostTransmission removes the event and routes it to a purchase flow,
 * an ad display, cancellation, a result intent or a progress update.
 */
package com.ebay.app.postAd.fragments.presenters

import android.content.Intent
import android.os.Bundle
import com.ebay.app.R
import com.ebay.app.common.models.ad.Ad
import com.ebay.app.common.networking.api.ApiErrorCode
import com.ebay.app.featurePurchase.FeaturePurchaseFlow
import com.ebay.app.postAd.fragments.PostResultView
import com.ebay.app.postAd.models.DraftAd
import com.ebay.app.postAd.transmission.PostTransmissionEvent
import com.ebay.app.sponsoredAd.events.SponsoredAdEvent
import com.ebay.app.sponsoredAd.config.SponsoredAdConfig
import com.ebay.app.sponsoredAd.definitions.SponsoredAdPlacement
import com.ebay.app.sponsoredAd.models.DfpParamData
import org.greenrobot.eventbus.EventBus

/**
 * Presenter that is responsible for requesting the sponsored ad
 * after posting an ad and displaying the result when [PostTransmissionEvent] is triggered
 */
class PostResultPresenter(
    private val view: PostResultView,
    private val sponsoredAdConfig: SponsoredAdConfig = SponsoredAdConfig.get(),
    private val eventBus: EventBus = EventBus.getDefault()
) {
    private var ad: Ad? = null
    private var isNewAd = true

    fun restoreState(savedInstanceState: Bundle?) {
        // A missing bundle means a new ad; with a bundle present, an absent key also defaults to
        // true.
        isNewAd = savedInstanceState == null || savedInstanceState.getBoolean("isNewAd", true)
        ad = savedInstanceState?.getParcelable("ad")
    }

    fun showSponsoredAd() {
        // In this class, ad is assigned only in restoreState, so nothing is requested without a
        // saved ad.
        val ad = ad ?: return
        if (!sponsoredAdConfig.enabled) return

        val params = DfpParamData(
            SponsoredAdPlacement.SYI_POST_SUCCESS_BOTTOM,
            ad,
        )

        eventBus.post(SponsoredAdEvent(params))
    }


    // region Post Transmission
    fun checkTransmission() {
        // Runs before the sticky event is handled, so the singleton reflects this screen's flag.
        DraftAd.getInstance().isNewAd = isNewAd

        // check if there's a post transmission event sticky triggered and attempt to resolve
        // the result if so
        val event = eventBus.getStickyEvent(PostTransmissionEvent::class.java)
        if (event != null) {
            onPostTransmission(event)
        }
    }

    fun onPostTransmission(event: PostTransmissionEvent) {
        // Removing the sticky event first prevents a later checkTransmission from handling the
        // same event again.
        eventBus.removeStickyEvent(event)

        // Order matters. A successful post that needs a purchase goes to the purchase flow instead
        // of showAd, cancellation is checked before hasResult, and anything unmatched is treated
        // as still in progress.
        when {
            event.isSuccess && FeaturePurchaseFlow(event.ad).requiresPurchase() -> startPurchase(event)
            event.isSuccess -> showAd(event.ad)
            event.isCancelled -> handleCancelled()
            event.hasResult -> handleResult(event)
            else -> showProgress(event)
        }
    }
    // endregion

    private fun startPurchase(event: PostTransmissionEvent) {
        view.startActivity(
            FeaturePurchaseFlow(event.ad)
            .createIntent(event.flowMode, false))
        // The screen is finished right after launching the purchase activity.
        view.finish()
    }

    private fun showAd(ad: Ad?) {
        view.showAd(ad)
    }

    private fun handleCancelled() {
        view.onCancelled()
    }

    private fun handleResult(event: PostTransmissionEvent) {
        val result = event.result
        val errorCode = result?.apiError?.errorCode

        // Only a network failure shows an error. Any other outcome, including a null result, goes
        // to launchIntent, which does nothing when there is no intent.
        if (errorCode == ApiErrorCode.NETWORK_FAILURE_ERROR) {
            view.showNetworkError(result)
        } else {
            launchIntent(result?.intent)
        }
    }

    private fun launchIntent(intent: Intent?) {
        if (intent != null) {
            view.startActivity(intent)
            view.finish()
        }
    }

    private fun showProgress(event: PostTransmissionEvent) {
        val title =
            view.context?.getString(R.string.postInProgressTitle) ?: ""

        // Strings fall back to "" without a context. Image counts are passed as text, so 2
        // uploaded of 5 supplies "2" and "5" to the format.
        val content = if (event.isCompleting) {
            view.context?.getString(R.string.postAsyncProgressCompletingContent) ?: ""
        } else {
            view.context?.getString(
                R.string.postAsyncProgressImageContent,
                event.uploadedImages.toString(),
                event.totalImages.toString()
            ) ?: ""
        }

        view.showProgress(title, content)
    }
}
