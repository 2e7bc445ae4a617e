/*
 * Base for anything with a name, a price and a currency that can be parcelled. Subclasses write
 * their own fields after these three and supply their own CREATOR.
 */
package com.ebay.app.featurePurchase.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Something that can be bought for an ad: a feature option or a listing type, with its API name
 * and its price.
 */
public abstract class PurchasableItem implements Parcelable {
    private final String name;
    /**
     * BigDecimal keeps the exact price and its scale, so 4.99 stays 4.99 when summed.
     */
    private final BigDecimal amount;
    private final String currencyCode;

    protected PurchasableItem(String name, BigDecimal amount, String currencyCode) {
        this.name = name;
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    protected PurchasableItem(Parcel in) {
        name = in.readString();
        // Parcel has no BigDecimal method, so the amount goes through Java serialization; this
        // read order must match writeToParcel.
        amount = (BigDecimal) in.readSerializable();
        currencyCode = in.readString();
    }

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeSerializable(amount);
        dest.writeString(currencyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
