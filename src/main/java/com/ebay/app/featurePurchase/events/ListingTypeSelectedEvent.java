package com.ebay.app.featurePurchase.events;

import com.ebay.app.featurePurchase.models.PurchasableListingType;

/**
 * The user chose a listing type for an ad; a null listing type means the choice was cleared.
 */
public class ListingTypeSelectedEvent {
    private final String adId;
    private final PurchasableListingType listingType;

    public ListingTypeSelectedEvent(String adId, PurchasableListingType listingType) {
        this.adId = adId;
        this.listingType = listingType;
    }

    public String getAdId() {
        return adId;
    }

    public PurchasableListingType getListingType() {
        return listingType;
    }
}
