package com.ebay.app.featurePurchase.listeners;

/**
 * Interface for an object which can report the name of the feature currently being managed by a view.
 */
public interface FeatureNameProvider {
    /**
     * Compared case-insensitively with feature names when the current feature is deselected.
     */
    public String getCurrentFeatureName();
}
