package com.ebay.app.featurePurchase.views;

import com.ebay.app.featurePurchase.models.PurchasableFeature;

/**
 * Hears when the user ticks or unticks an option of a feature card.
 */
public interface FeatureCheckedListener {
    void onFeatureCheckedChanged(PurchasableFeature feature, boolean checked);
}
