package com.ebay.app.myAds.repositories;

import com.ebay.app.common.models.ad.Ad;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's own ads, as the My Ads API returned them.
 */
public class MyAdsRepository {
    private static final MyAdsRepository instance = new MyAdsRepository();

    private final Map<String, Ad> ads = new HashMap<>();

    public static MyAdsRepository getInstance() {
        return instance;
    }

    /** Null when the ad is not one the repository holds. */
    public Ad getAd(String adId) {
        return ads.get(adId);
    }

    /** Holds the ad; a refreshed copy replaces the one held. */
    public void putAd(Ad ad) {
        ads.put(ad.getId(), ad);
    }
}
