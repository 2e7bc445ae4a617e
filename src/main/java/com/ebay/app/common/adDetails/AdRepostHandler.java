package com.ebay.app.common.adDetails;

import android.os.Bundle;

import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.myAds.repositories.MyAdsRepository;

/**
 * Reposts one of the user's ads. The repost request itself goes to the ads API, which this slice
 * does not hold; what the app sees of it is the user's ad, held as reposted.
 */
public class AdRepostHandler {
    private final Ad ad;

    public AdRepostHandler(Ad ad) {
        this.ad = ad;
    }

    /**
     * The extras travel with the request: "nudge_bump_up" says the user declined the bump-up
     * offered with the repost, "bump_up" is the declined feature.
     */
    public void repost(Bundle extras) {
        ad.setRepostExtras(extras);
        MyAdsRepository.getInstance().putAd(ad);
    }
}
