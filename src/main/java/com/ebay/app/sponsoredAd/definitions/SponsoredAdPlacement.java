/*
 * Names each screen slot that a display ad can fill. DfpAdConfig keys sizes and positions by it.
 */
package com.ebay.app.sponsoredAd.definitions;

public enum SponsoredAdPlacement {
    HOME_BELOW_THE_FOLD,
    SRP_DISPLAY,
    ZSRP_DISPLAY,
    WATCHLIST_STICKY_BOTTOM,
    WATCHLIST_INLINE_BOTTOM,
    VIP_BOTTOM_DISPLAY,
    VIP_GALLERY,
    SRP_STICKY_BOTTOM,
    SYI_POST_SUCCESS_BOTTOM
}
