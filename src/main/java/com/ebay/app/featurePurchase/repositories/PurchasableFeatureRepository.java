package com.ebay.app.featurePurchase.repositories;

import com.ebay.app.featurePurchase.models.PurchasableFeature;
import com.ebay.app.featurePurchase.models.PurchasableListingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchase options the API offers for each of the user's ads.
 */
public class PurchasableFeatureRepository {
    private static final PurchasableFeatureRepository instance = new PurchasableFeatureRepository();

    private final Map<String, List<PurchasableFeature>> featuresByAd = new HashMap<>();
    private final Map<String, List<PurchasableListingType>> listingTypesByAd = new HashMap<>();

    public static PurchasableFeatureRepository getInstance() {
        return instance;
    }

    /** Holds what the features API returned for the ad (the posting fee included). */
    public void setAdOptions(String adId, List<PurchasableFeature> features, List<PurchasableListingType> listingTypes) {
        featuresByAd.put(adId, new ArrayList<>(features));
        listingTypesByAd.put(adId, new ArrayList<>(listingTypes));
    }

    /** Empty, never null, for an ad the API gave nothing for. */
    public List<PurchasableFeature> getSupportedFeatures(String adId) {
        List<PurchasableFeature> features = featuresByAd.get(adId);
        return features != null ? features : new ArrayList<>();
    }

    public List<PurchasableListingType> getListingTypes(String adId) {
        List<PurchasableListingType> listingTypes = listingTypesByAd.get(adId);
        return listingTypes != null ? listingTypes : new ArrayList<>();
    }
}
