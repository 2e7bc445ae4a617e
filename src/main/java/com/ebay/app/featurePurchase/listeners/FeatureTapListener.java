package com.ebay.app.featurePurchase.listeners;

import com.ebay.app.featurePurchase.models.PurchasableFeature;

/**
 * Interface for objects which want to be notified when the user has tapped on a feature option.
 */
public interface FeatureTapListener {

   /**
    * Callers update the feature's checked state before calling this.
    */
   public void onTap(PurchasableFeature feature);

}
