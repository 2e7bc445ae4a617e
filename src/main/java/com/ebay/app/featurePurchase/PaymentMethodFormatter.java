package com.ebay.app.featurePurchase;

import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.featurePurchase.models.CreditCardPaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Decides which payment methods are offered and how they are labelled.
 */
public class PaymentMethodFormatter {
    private static final PaymentMethodFormatter instance = new PaymentMethodFormatter();

    public static PaymentMethodFormatter getInstance() {
        return instance;
    }

    /**
     * The brand name, followed by the last four digits when the method holds a card number, for
     * example "Visa •••• 1111". Null without display info.
     */
    public static String format(PaymentMethodDisplayInfo info) {
        if (info == null) {
            return null;
        }
        String label = AppContext.getInstance().getString(info.mDisplayStringResource);
        if (info.mPaymentMethod instanceof CreditCardPaymentMethod) {
            String number = ((CreditCardPaymentMethod) info.mPaymentMethod).getCardNumber();
            if (number != null) {
                String digits = number.replace(" ", "");
                label += " \u2022\u2022\u2022\u2022 " + digits.substring(Math.max(0, digits.length() - 4));
            }
        }
        return label;
    }

    public static String getDisplayText(PaymentMethodDisplayInfo info) {
        return format(info);
    }

    /** The card form offers card types only. */
    public boolean isExcluded(PaymentMethod paymentMethod) {
        return !(paymentMethod instanceof CreditCardPaymentMethod);
    }

    /** The methods the app can show, that is those with display info. */
    public Collection<PaymentMethod> filterPaymentMethods(List<PaymentMethod> paymentMethods) {
        List<PaymentMethod> shown = new ArrayList<>();
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (AppConfig.getInstance().getPaymentMethodDisplayInfo(paymentMethod) != null) {
                shown.add(paymentMethod);
            }
        }
        return shown;
    }

    public boolean shouldAddDefaultMethod(List<PaymentMethod> paymentMethods) {
        PaymentMethod defaultMethod = getDefaultPaymentMethod();
        return defaultMethod != null && !paymentMethods.contains(defaultMethod);
    }

    /** The method to offer first when the user has not got it; this market has none. */
    public PaymentMethod getDefaultPaymentMethod() {
        return null;
    }
}
