/*
 * Extends a payment method with the rules of one card brand and the card the user entered. An
 * instance starts with type "CREDIT_CARD" and the given name, matches typed numbers against its
 * leading-digit prefixes, and can take the name and type of the API's method later. Equality adds
 * the card number to the base name-and-type check. Every field, the entered card details included,
 * is written to a Parcel and read back in a fixed order.
 */
package com.ebay.app.featurePurchase.models;

import android.os.Parcel;

import java.util.Objects;

/**
 * A card type with its rules (leading digits, number length, security code length) and, once the
 * user has entered a card, that card's details.
 */
public class CreditCardPaymentMethod extends PaymentMethod {
    private final int cardNumberLength;
    private final int securityCodeLength;
    /**
     * Leading digit strings; a number matches when it starts with any one of them.
     */
    private final String[] prefixes;
    private String cardHolderName;
    private String cardNumber;
    private String expirationDate;
    private String securityCode;
    private boolean saveCard;

    public CreditCardPaymentMethod(String name, int cardNumberLength, int securityCodeLength, String... prefixes) {
        super(name, "CREDIT_CARD");
        this.cardNumberLength = cardNumberLength;
        this.securityCodeLength = securityCodeLength;
        this.prefixes = prefixes;
    }

    /** True when the number starts with one of this card type's leading digits. */
    public boolean cardMatchOnFirstDigit(String number) {
        if (number == null) {
            return false;
        }
        // Spaces are stripped first, so "4111 1111" matches the prefix "4". The emptiness check
        // keeps a blank or all-space number from matching an empty prefix.
        String digits = number.replace(" ", "");
        for (String prefix : prefixes) {
            if (!digits.isEmpty() && digits.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public int getCardNumberLength() {
        return cardNumberLength;
    }

    public int getSecurityCodeLength() {
        return securityCodeLength;
    }

    /** Takes the name and type of the payments API's method for this card type. */
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        // Replaces both name and type, so afterwards the type is whatever the API method carries,
        // not necessarily "CREDIT_CARD".
        setNameAndType(paymentMethod.getName(), paymentMethod.getType());
    }

    /**
     * Stores the entered details as given, without checking them against this type's lengths or
     * prefixes.
     */
    public void setCardInfo(String name, String number, String expirationDate, String securityCode) {
        this.cardHolderName = name;
        this.cardNumber = number;
        this.expirationDate = expirationDate;
        this.securityCode = securityCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean isSaveCard() {
        return saveCard;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals has already confirmed that o is the same class, so the cast cannot fail.
        // Two VISA entries with different numbers are unequal.
        return super.equals(o) && Objects.equals(cardNumber, ((CreditCardPaymentMethod) o).cardNumber);
    }

    @Override
    public int hashCode() {
        // Includes the number so that objects equal under equals also hash alike.
        return Objects.hash(super.hashCode(), cardNumber);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the base name and type, then the lengths,
     * the prefixes, the card details, and the save flag as 1 or 0.
     */
    protected CreditCardPaymentMethod(Parcel in) {
        super(in);
        cardNumberLength = in.readInt();
        securityCodeLength = in.readInt();
        prefixes = in.createStringArray();
        cardHolderName = in.readString();
        cardNumber = in.readString();
        expirationDate = in.readString();
        securityCode = in.readString();
        saveCard = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(cardNumberLength);
        dest.writeInt(securityCodeLength);
        dest.writeStringArray(prefixes);
        dest.writeString(cardHolderName);
        dest.writeString(cardNumber);
        dest.writeString(expirationDate);
        dest.writeString(securityCode);
        dest.writeInt(saveCard ? 1 : 0);
    }

    public static final Creator<CreditCardPaymentMethod> CREATOR = new Creator<CreditCardPaymentMethod>() {
        @Override
        public CreditCardPaymentMethod createFromParcel(Parcel in) {
            return new CreditCardPaymentMethod(in);
        }

        @Override
        public CreditCardPaymentMethod[] newArray(int size) {
            return new CreditCardPaymentMethod[size];
        }
    };
}
