package com.ebay.app.featurePurchase;

import android.content.Context;

import com.ebay.app.common.config.DefaultAppConfig;
import com.ebay.app.featurePurchase.models.PurchasableListingType;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats prices the way the market writes them, for example "9,99 zł".
 */
public class PriceFormatter {
    private final Locale locale;

    public PriceFormatter() {
        locale = Locale.forLanguageTag(DefaultAppConfig.getInstance().getLanguageTag());
    }

    public PriceFormatter(Context context) {
        this();
    }

    /**
     * Null when there is no amount or the currency code is unknown. Without a currency code the
     * market's own currency is used.
     */
    public String format(BigDecimal amount, String currencyCode) {
        if (amount == null) {
            return null;
        }
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        if (currencyCode != null) {
            try {
                numberFormat.setCurrency(Currency.getInstance(currencyCode));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return numberFormat.format(amount);
    }

    public String formatPrice(BigDecimal amount, String currencyCode) {
        return format(amount, currencyCode);
    }

    /** The listing type's label, followed by its price when withPrice is true. */
    public String formatTitle(PurchasableListingType listingType, boolean withPrice) {
        String title = listingType.getLocalizedLabel();
        return withPrice ? title + " " + format(listingType.getAmount(), listingType.getCurrencyCode()) : title;
    }
}
