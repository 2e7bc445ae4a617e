package com.ebay.app.featurePurchase.models;

import android.os.Parcel;
import android.text.TextUtils;

import com.ebay.app.common.models.ad.Ad;

import java.math.BigDecimal;

/**
 * One purchase option of a feature, for example "AD_HIGHLIGHT" for 7 days. The posting fee comes
 * from the API in the same list, marked as the listing fee.
 */
public class PurchasableFeature extends PurchasableItem {
    private final String displayName;
    private final String description;
    private final String duration;
    private final String durationUnit;
    private boolean listingFee;
    private boolean checked;
    private Ad ad;

    public PurchasableFeature(String name, String displayName, String description, String duration, String durationUnit,
                              BigDecimal amount, String currencyCode) {
        super(name, amount, currencyCode);
        this.displayName = displayName;
        this.description = description;
        this.duration = duration;
        this.durationUnit = durationUnit;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    /** Whole number of duration units as text, such as "7", or null for a feature without one. */
    public String getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public boolean isListingFee() {
        return listingFee;
    }

    public void setListingFee(boolean listingFee) {
        this.listingFee = listingFee;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    /** True for the same option of the same feature, also when one of the two is a parcelled copy. */
    public boolean isSameOption(PurchasableFeature other) {
        return other != null && TextUtils.equals(getName(), other.getName()) && TextUtils.equals(duration, other.duration);
    }

    protected PurchasableFeature(Parcel in) {
        super(in);
        displayName = in.readString();
        description = in.readString();
        duration = in.readString();
        durationUnit = in.readString();
        listingFee = in.readInt() == 1;
        checked = in.readInt() == 1;
        ad = in.readParcelable(Ad.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(displayName);
        dest.writeString(description);
        dest.writeString(duration);
        dest.writeString(durationUnit);
        dest.writeInt(listingFee ? 1 : 0);
        dest.writeInt(checked ? 1 : 0);
        dest.writeParcelable(ad, flags);
    }

    public static final Creator<PurchasableFeature> CREATOR = new Creator<PurchasableFeature>() {
        @Override
        public PurchasableFeature createFromParcel(Parcel in) {
            return new PurchasableFeature(in);
        }

        @Override
        public PurchasableFeature[] newArray(int size) {
            return new PurchasableFeature[size];
        }
    };
}
