/*
 * Base class for market-specific display-ad settings. Subclasses give the ad unit ids for each
 * screen, the slot positions and how targeting keys and values are cleaned. They fill adSizes per
 * placement and may add custom targeting to the bundle.
 */
package com.ebay.app.sponsoredAd.config;

import android.os.Bundle;
import android.util.Size;

import com.ebay.app.sponsoredAd.definitions.SponsoredAdPlacement;
import com.ebay.app.sponsoredAd.models.DfpParamData;

import java.util.EnumMap;
import java.util.Map;

/**
 * A market's display-ad settings: ad units, slot sizes, targeting and positions.
 */
public abstract class DfpAdConfig {
    /**
     * Keyed by placement in an EnumMap. A placement that a subclass never puts in has no size.
     */
    protected Map<SponsoredAdPlacement, Size> adSizes = new EnumMap<>(SponsoredAdPlacement.class);

    /**
     * Returns null for a placement with no entry in adSizes.
     */
    public Size getAdSize(SponsoredAdPlacement placement) {
        return adSizes.get(placement);
    }

    public abstract String getSearchAdUnitId(DfpParamData dfpParams);

    public abstract String getZeroSearchAdUnitId(DfpParamData dfpParams);

    public abstract String getVipAdUnitId(DfpParamData dfpParams);

    public abstract String getHomeAdUnitId();

    public abstract String getWatchlistAdUnitId(DfpParamData dfpParams);

    public abstract String getVipGalleryAdUnitId(DfpParamData dfpParams);

    /**
     * A market adds its keys to this bundle.
     */
    public Bundle getCustomTargeting(DfpParamData dfpParams, int index) {
        // Each call returns a fresh empty Bundle, so by default a request gets no custom targeting
        // keys.
        return new Bundle();
    }

    public abstract String getPosition(SponsoredAdPlacement placementType, int index);

    public abstract String[] getCategoryIdNames(String categoryId);

    public abstract String[] getLocationIdNames(String locationId);

    public abstract String sanitizeTargetingValue(String targeting);

    public abstract String sanitizeTargetingKey(String targeting);

    public abstract String sanitizeNullableTargeting(String targeting);
}
