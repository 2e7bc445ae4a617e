/*
 * Holds one classified ad's fields and attribute map, parcels them so an ad can pass between
 * Android components, and derives a car summary line from the attributes whose names the installed
 * DefaultAppConfig supplies. Equality and hash code use only the id, so two ads with the same id,
 * including two with a null id, are equal. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order; repostExtras is not parcelled, so an unparcelled ad has it
 * null.
 */
package com.ebay.app.common.models.ad;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ebay.app.common.config.DefaultAppConfig;
import com.ebay.app.common.models.AdInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A classified ad. Two ads are equal when they have the same id, so a refreshed copy replaces
 * the old one in lists.
 */
public class Ad implements Parcelable, AdInterface {
    private String id;
    private String title;
    private String userEmail;
    private String categoryId;
    private String locationId;
    private String activeListingType;
    private String attributeFieldText;
    private boolean payable;
    /**
     * A HashMap so that writeToParcel can write it with writeSerializable; getAttributes hands out
     * this map itself, so callers change the ad's attributes through it.
     */
    private HashMap<String, String> attributes = new HashMap<>();

    /**
     * Leaves every string null and payable false.
     */
    public Ad() {
    }

    public Ad(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getActiveListingType() {
        return activeListingType;
    }

    public void setActiveListingType(String activeListingType) {
        this.activeListingType = activeListingType;
    }

    /** True when posting this ad requires a payment. */
    public boolean isPayable() {
        return payable;
    }

    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Null until generateCarsAttributeFieldText runs or a parcel supplies the text.
     */
    public String getAttributeFieldText() {
        return attributeFieldText;
    }

    /**
     * Builds the summary line of a car ad from its make and model attributes, such as "Audi A4".
     */
    public void generateCarsAttributeFieldText() {
        // Needs an installed DefaultAppConfig; getInstance throws when none is installed.
        DefaultAppConfig config = DefaultAppConfig.getInstance();
        List<String> parts = new ArrayList<>();
        // Make comes first, then model; a missing or empty value is skipped, so make "M" with no
        // model gives "M" alone.
        for (String name : new String[] { config.getCarMakeAttributeName(), config.getCarModelAttributeName() }) {
            String value = attributes.get(name);
            if (!TextUtils.isEmpty(value)) {
                parts.add(value);
            }
        }
        // With neither attribute set, the join of no parts gives an empty string, not null.
        attributeFieldText = TextUtils.join(" ", parts);
    }

    /** Null until the ad is reposted; then what its repost carried, e.g. a declined bump-up to nudge about later. */
    private Bundle repostExtras;

    public Bundle getRepostExtras() {
        return repostExtras;
    }

    public void setRepostExtras(Bundle repostExtras) {
        this.repostExtras = repostExtras;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets a subclass instance equal a plain Ad with the same id.
        return o instanceof Ad && Objects.equals(id, ((Ad) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, matching equals treating two null ids as equal.
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly, since a parcel is read back by
        // position.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(userEmail);
        dest.writeString(categoryId);
        dest.writeString(locationId);
        dest.writeString(activeListingType);
        dest.writeString(attributeFieldText);
        // Written as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(payable ? 1 : 0);
        // The whole map is serialized; a null map is written as null and read back as null.
        dest.writeSerializable(attributes);
    }

    @SuppressWarnings("unchecked")
    protected Ad(Parcel in) {
        id = in.readString();
        title = in.readString();
        userEmail = in.readString();
        categoryId = in.readString();
        locationId = in.readString();
        activeListingType = in.readString();
        attributeFieldText = in.readString();
        payable = in.readInt() == 1;
        // The unchecked cast holds because only a HashMap<String, String> is written at this
        // position.
        attributes = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Android creates Ads from parcels through this public static CREATOR field.
     */
    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };
}
