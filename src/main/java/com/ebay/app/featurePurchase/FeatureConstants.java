package com.ebay.app.featurePurchase;

/**
 * Constants shared by the feature purchase screens.
 */
public class FeatureConstants {
    /** Where the user was offered the purchase. */
    public enum SellingPoint {
        MY_ADS,
        UPSELL
    }
}
