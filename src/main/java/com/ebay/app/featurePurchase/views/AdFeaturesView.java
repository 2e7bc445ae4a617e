package com.ebay.app.featurePurchase.views;

import com.ebay.app.featurePurchase.models.PurchasableFeature;

import java.util.List;

/**
 * A screen part that shows the features of an ad. Both calls do nothing unless a part needs them.
 */
public interface AdFeaturesView {
    /** Shows the features recommended for the given context. */
    default void showFeatures(String contextType, List<PurchasableFeature> features) {
    }

    /** The options of one feature changed. */
    default void onFeatureOptionsUpdated(String featureName, List<PurchasableFeature> options) {
    }
}
