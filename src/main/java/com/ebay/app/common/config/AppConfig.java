package com.ebay.app.common.config;

import android.content.Context;

import com.ebay.app.R;
import com.ebay.app.featurePurchase.flow.DefaultPurchaseFlow;
import com.ebay.app.featurePurchase.flow.PurchaseFlowBase;
import com.ebay.app.featurePurchase.models.CreditCardPaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo;

import java.util.Arrays;
import java.util.List;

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

    private List<PaymentMethodDisplayInfo> paymentMethodDisplayInfos;

    /** A new flow on each call, as a flow belongs to the screen that asks for it. */
    public PurchaseFlowBase getPurchaseFlow(Context context) {
        return new DefaultPurchaseFlow(context);
    }

    /**
     * The card types the market accepts, in the order a number is matched against them. Built
     * once: the card form fills in the card type it matched.
     */
    public List<PaymentMethodDisplayInfo> getPaymentMethodDisplayInfos() {
        if (paymentMethodDisplayInfos == null) {
            paymentMethodDisplayInfos = Arrays.asList(
                    new PaymentMethodDisplayInfo(
                            new CreditCardPaymentMethod("VISA", 16, 3, "4"),
                            "VISA", R.drawable.ic_card_visa, R.string.Visa),
                    new PaymentMethodDisplayInfo(
                            new CreditCardPaymentMethod("MASTERCARD", 16, 3, "5"),
                            "MASTERCARD", R.drawable.ic_card_mastercard, R.string.MasterCard),
                    new PaymentMethodDisplayInfo(
                            new CreditCardPaymentMethod("AMEX", 15, 4, "34", "37"),
                            "AMEX", R.drawable.ic_card_amex, R.string.AmericanExpress));
        }
        return paymentMethodDisplayInfos;
    }

    /** The display info whose payments API name is the method's name, or null. */
    public PaymentMethodDisplayInfo getPaymentMethodDisplayInfo(
            PaymentMethod paymentMethod) {
        for (PaymentMethodDisplayInfo info : getPaymentMethodDisplayInfos()) {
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
