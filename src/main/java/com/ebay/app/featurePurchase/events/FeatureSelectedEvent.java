package com.ebay.app.featurePurchase.events;

import com.ebay.app.featurePurchase.models.PurchasableFeature;

/**
 * The user chose a feature option for an ad outside the option list, for example in its info dialog.
 */
public class FeatureSelectedEvent {
    private final String adId;
    private final PurchasableFeature feature;

    public FeatureSelectedEvent(String adId, PurchasableFeature feature) {
        this.adId = adId;
        this.feature = feature;
    }

    public String getAdId() {
        return adId;
    }

    public PurchasableFeature getFeature() {
        return feature;
    }
}
