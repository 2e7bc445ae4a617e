package com.ebay.app.postAd;

/**
 * "Sell one like this": the ad the user chose to sell a similar one from. Its title heads the
 * post-ad choice dialog.
 */
public class SellOneLikeThis {
    private static String eventAdTitle = "";

    /**
     * Set by the ad screen that offers "sell one like this" (not part of this app slice); null
     * or "" clears it.
     */
    public static void setEventAdTitle(String title) {
        eventAdTitle = title == null ? "" : title;
    }

    /** The title, or "" when there is none. */
    public String getEventAdTitle() {
        return eventAdTitle;
    }
}
