/*
 * A listing type adds a label, a short description and a bullet-line long description to the
 * item's name and price. Its fields are parcelled after the base fields.
 */
package com.ebay.app.featurePurchase.models;

import android.os.Parcel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A listing type an ad can be placed under, such as a standard or a premium listing.
 */
public class PurchasableListingType extends PurchasableItem {
    private final String localizedLabel;
    private final String description;
    private final List<String> longDescriptionList;

    public PurchasableListingType(String name, String localizedLabel, String description, List<String> longDescriptionList,
                                  BigDecimal amount, String currencyCode) {
        super(name, amount, currencyCode);
        this.localizedLabel = localizedLabel;
        this.description = description;
        // A null list becomes an empty one, so callers never need a null check.
        this.longDescriptionList = longDescriptionList != null ? longDescriptionList : new ArrayList<>();
    }

    public String getLocalizedLabel() {
        return localizedLabel;
    }

    public String getDescription() {
        return description;
    }

    /** One entry per bullet line; empty, never null, when the API gives none. */
    public List<String> getLongDescriptionList() {
        return longDescriptionList;
    }

    protected PurchasableListingType(Parcel in) {
        super(in);
        localizedLabel = in.readString();
        description = in.readString();
        // The constructor never stores null, so a list is always written; it reads back as a list,
        // empty when it had no lines.
        longDescriptionList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(localizedLabel);
        dest.writeString(description);
        // Must come after the base fields and in the same order the Parcel constructor reads them.
        dest.writeStringList(longDescriptionList);
    }

    public static final Creator<PurchasableListingType> CREATOR = new Creator<PurchasableListingType>() {
        @Override
        public PurchasableListingType createFromParcel(Parcel in) {
            return new PurchasableListingType(in);
        }

        @Override
        public PurchasableListingType[] newArray(int size) {
            return new PurchasableListingType[size];
        }
    };
}
