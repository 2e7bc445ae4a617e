package com.ebay.app.featurePurchase.events;

/**
 * The user's answer to the price drop offer: true to show the dropped price.
 */
public class PriceDropChoiceEvent {
    private final boolean showPrice;

    public PriceDropChoiceEvent(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isShowPrice() {
        return showPrice;
    }
}
