package com.ebay.app.featurePurchase;

import android.content.Intent;

import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.postAd.transmission.PostTransmissionEvent;

/**
 * The purchase step after an ad is posted: whether the ad must be paid for, and the promote screen
 * that takes the payment.
 */
public class FeaturePurchaseFlow {
    private final Ad ad;

    public FeaturePurchaseFlow(Ad ad) {
        this.ad = ad;
    }

    public boolean requiresPurchase() {
        return ad != null && ad.isPayable();
    }

    // Placeholder until the promote flow (issue 5) lands: an empty intent.
    public Intent createIntent(PostTransmissionEvent.FlowMode flowMode, boolean repost) {
        return new Intent();
    }
}
