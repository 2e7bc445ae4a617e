/*
 * Holds a payment method's name and type, compares instances by both, and writes them to and reads
 * them back from a Parcel.
 */
package com.ebay.app.featurePurchase.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A way to pay, as the payments API names it (for example "VISA"), with its type (for example
 * "CREDIT_CARD"). Two methods with the same name and type are equal.
 */
public class PaymentMethod implements Parcelable {
    private String name;
    private String type;

    public PaymentMethod(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Protected, so only subclasses and this package can rename a method after construction.
     * Changing the name or type also changes the hash code.
     */
    protected void setNameAndType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact classes, so a plain PaymentMethod never equals a CreditCardPaymentMethod,
        // even with the same name and type.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        PaymentMethod other = (PaymentMethod) o;
        return Objects.equals(name, other.name) && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    /**
     * Subclasses call this first, so the name and type always lead the parcel, before any subclass
     * fields.
     */
    protected PaymentMethod(Parcel in) {
        name = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
