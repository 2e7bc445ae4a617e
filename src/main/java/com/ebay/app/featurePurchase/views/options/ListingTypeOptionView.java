package com.ebay.app.featurePurchase.views.options;

import android.content.Context;
import android.text.TextUtils;

import com.ebay.app.featurePurchase.models.PurchasableListingType;

/**
 * One listing type tile of a ListingTypeSelectorView; a selected tile shows the selected colour.
 */
public class ListingTypeOptionView extends FeatureOptionView {
    private PurchasableListingType listingType;

    public ListingTypeOptionView(Context context) {
        super(context);
    }

    public void setListingType(PurchasableListingType listingType) {
        this.listingType = listingType;
    }

    /** Same name as this tile's listing type; the two may come from different lists. */
    public boolean matches(PurchasableListingType other) {
        return other != null && listingType != null && TextUtils.equals(listingType.getName(), other.getName());
    }

    public void select() {
        setSelected(true);
    }

    public void deselect() {
        setSelected(false);
    }
}
