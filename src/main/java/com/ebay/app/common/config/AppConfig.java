package com.ebay.app.common.config;

/**
 * The market configuration of the running app; the Application installs it at start.
 */
public abstract class AppConfig {
    private static AppConfig instance;

    /** Local switch for the attribution SDK. */
    protected boolean adjustSdkEnabled = true;

    public static AppConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("No market configuration is installed");
        }
        return instance;
    }

    public static void setInstance(AppConfig config) {
        instance = config;
    }

    public boolean getAdjustSdkEnabled() {
        return adjustSdkEnabled;
    }

    // issue 5
    private java.util.List<com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo> paymentMethodDisplayInfos;

    /** A new flow on each call, as a flow belongs to the screen that asks for it. */
    public com.ebay.app.featurePurchase.flow.PurchaseFlowBase getPurchaseFlow(android.content.Context context) {
        return new com.ebay.app.featurePurchase.flow.DefaultPurchaseFlow(context);
    }

    /**
     * The card types the market accepts, in the order a number is matched against them. Built
     * once: the card form fills in the card type it matched.
     */
    public java.util.List<com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo> getPaymentMethodDisplayInfos() {
        if (paymentMethodDisplayInfos == null) {
            paymentMethodDisplayInfos = java.util.Arrays.asList(
                    new com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo(
                            new com.ebay.app.featurePurchase.models.CreditCardPaymentMethod("VISA", 16, 3, "4"),
                            "VISA", com.ebay.app.R.drawable.ic_card_visa, com.ebay.app.R.string.Visa),
                    new com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo(
                            new com.ebay.app.featurePurchase.models.CreditCardPaymentMethod("MASTERCARD", 16, 3, "5"),
                            "MASTERCARD", com.ebay.app.R.drawable.ic_card_mastercard, com.ebay.app.R.string.MasterCard),
                    new com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo(
                            new com.ebay.app.featurePurchase.models.CreditCardPaymentMethod("AMEX", 15, 4, "34", "37"),
                            "AMEX", com.ebay.app.R.drawable.ic_card_amex, com.ebay.app.R.string.AmericanExpress));
        }
        return paymentMethodDisplayInfos;
    }

    /** The display info whose payments API name is the method's name, or null. */
    public com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo getPaymentMethodDisplayInfo(
            com.ebay.app.featurePurchase.models.PaymentMethod paymentMethod) {
        for (com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo info : getPaymentMethodDisplayInfos()) {
            if (paymentMethod != null && info.mApiString.equals(paymentMethod.getName())) {
                return info;
            }
        }
        return null;
    }

    public boolean isSaveCardEnabled() {
        return true;
    }

    public boolean isSaveCardCheckedByDefault() {
        return false;
    }

    // issue 7
    /** Promote-ad (bump-up) pushes: their own switch, on unless a market turns it off. */
    protected boolean promoteAdPushEnabled = true;

    public boolean isPromoteAdPushEnabled() {
        return promoteAdPushEnabled;
    }

    /** The raw sound resource for notifications; 0 plays the device's notification sound. */
    public int getNotificationSound() {
        return 0;
    }

    public abstract int getNotificationIcon();

}
