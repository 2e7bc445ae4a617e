package com.ebay.app.featurePurchase.listeners;

/**
 * Listener which allows a feature view to notify a parent view about changes in it's state.
 */
public interface FeatureViewListener {
    /**
     * Lets the feature view turn the parent's option controls on or off.
     */
    public void setOptionsEnabled(boolean enabled);

    public void setFirstPass(boolean firstPass);
}
