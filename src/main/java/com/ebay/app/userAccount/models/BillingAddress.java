/*
 * Holds one billing address as five strings and shows it as multi-line text. It is Parcelable so
 * it can travel in Intents and Bundles. The parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.ebay.app.userAccount.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address a payment is billed to.
 */
public class BillingAddress implements Parcelable {
    private final String name;
    private final String street;
    private final String city;
    private final String postalCode;
    private final String country;

    public BillingAddress(String name, String street, String city, String postalCode, String country) {
        this.name = name;
        this.street = street;
        this.city = city;
        this.postalCode = postalCode;
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    /** The address as shown to the user, one line each for name, street, city and country. */
    public String getDisplayText() {
        // The postal code comes before the city on the third line. For example, Name, 1 Main St,
        // Springfield, 12345, US gives "Name\n1 Main St\n12345 Springfield\nUS".
        return name + "\n" + street + "\n" + postalCode + " " + city + "\n" + country;
    }

    /**
     * Reads name, street, city, postal code and country, the exact order writeToParcel writes
     * them. Reordering either one swaps fields when the address is read back.
     */
    protected BillingAddress(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(postalCode);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR field to rebuild the address from a parcel.
     */
    public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
        @Override
        public BillingAddress createFromParcel(Parcel in) {
            return new BillingAddress(in);
        }

        @Override
        public BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    };
}
