package com.ebay.app.featurePurchase.models;

/**
 * How the app shows one payment method the market accepts: its logo, its name, and the payments
 * API name it stands for.
 */
public class PaymentMethodDisplayInfo {
    public PaymentMethod mPaymentMethod;
    public String mApiString;
    public int mCardDrawableResource;
    public int mDisplayStringResource;

    public PaymentMethodDisplayInfo(PaymentMethod paymentMethod, String apiString, int cardDrawableResource, int displayStringResource) {
        mPaymentMethod = paymentMethod;
        mApiString = apiString;
        mCardDrawableResource = cardDrawableResource;
        mDisplayStringResource = displayStringResource;
    }
}
