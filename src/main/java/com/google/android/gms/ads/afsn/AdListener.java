package com.google.android.gms.ads.afsn;

/**
 * Receives the events of search ads. Every method does nothing, so a listener overrides only the
 * ones it needs. Load results arrive on the main thread.
 */
public abstract class AdListener {
    /** Ads were added to the loaded ads; their views can now be taken. */
    public void onAdLoaded() {
    }

    /** Loading failed: 1 for a bad request or URL, 2 for a failed request. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** An ad click opened the ad's page outside the app. */
    public void onAdLeftApplication() {
    }

    /** A shopping ad was clicked. */
    public void onSpaAdClicked(String sku, String adGroupId) {
    }

    /** The add-to-cart element of a shopping ad was clicked. */
    public void onSpaAddToCartClicked(String sku, String adGroupId) {
    }
}
