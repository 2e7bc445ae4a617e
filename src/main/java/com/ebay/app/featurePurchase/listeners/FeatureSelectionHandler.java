package com.ebay.app.featurePurchase.listeners;

import com.ebay.app.featurePurchase.models.PurchasableFeature;

/**
 * Interface for objects which can decide whether or not a PurchasableFeature should be considered "selected".
 */
public interface FeatureSelectionHandler {
    public void selectFeature(PurchasableFeature feature, boolean selected);

    public void setFeatureChecked(PurchasableFeature feature, boolean checked);

    /**
     * Redraws the options from the features' current checked state; no selection changes.
     */
    public void refreshOptions();
}
