package com.ebay.app.featurePurchase.views.options;

import com.ebay.app.featurePurchase.models.PurchasableListingType;

/**
 * Hears the choice made in a listing type selector.
 */
public interface ListingTypeSelectedListener {
    void onSelectionCleared();

    void onListingTypeSelected(PurchasableListingType listingType);
}
