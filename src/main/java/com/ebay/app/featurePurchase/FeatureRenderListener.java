package com.ebay.app.featurePurchase;

import com.ebay.app.featurePurchase.models.PurchasableFeature;

import java.util.List;

/**
 * Keeps the options shown for each feature and hears when the user changes them.
 */
public interface FeatureRenderListener {
    List<PurchasableFeature> getFeatureOptions(String featureName);

    void putFeatureOptions(String featureName, List<PurchasableFeature> features);

    void onFeatureOptionsUpdated(String featureName, List<PurchasableFeature> features);
}
