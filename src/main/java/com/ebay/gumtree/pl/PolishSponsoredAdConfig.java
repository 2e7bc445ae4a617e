/*
 * Builds sponsored ad requests: a fixed ad size per placement, ad unit paths made from one prefix
 * plus a suffix, per-request targeting key-values, slot position labels and sanitizing of
 * targeting strings. Search, zero-result, VIP and gallery units take their suffix from
 * buildPathSuffix, while home and watchlist use fixed ones. The index passed to getCustomTargeting
 * and getPosition drives tile, page and top/bottom together; for the default placements odd
 * indexes give tile 1 and top, even ones tile 2 and bottom.
 */
package com.ebay.gumtree.pl;

import android.os.Bundle;
import android.text.TextUtils;

import com.ebay.app.common.categories.CategoryRepository;
import com.ebay.app.common.location.LocationRepository;
import com.ebay.app.sponsoredAd.config.DfpAdConfig;
import com.ebay.app.sponsoredAd.definitions.SponsoredAdPlacement;
import com.ebay.app.sponsoredAd.googleAd.utils.AdSizeFactory;
import com.ebay.app.sponsoredAd.models.DfpParamData;

public class PolishSponsoredAdConfig extends DfpAdConfig {

    /**
     * Every unit id begins with this; each suffix is empty or starts with '/', so an empty suffix
     * gives the bare prefix.
     */
    private final String adUnitPrefix = "/YOUR_NETWORK_CODE/Marketplace_PL_mobapp";

    public PolishSponsoredAdConfig() {
        super();

        // Sizes are width then height: 300x250 for home, VIP bottom and gallery, 320x50 for the
        // search, zero-result and watchlist slots.
        adSizes.put(SponsoredAdPlacement.HOME_BELOW_THE_FOLD, new AdSizeFactory().create(300, 250));
        adSizes.put(SponsoredAdPlacement.SRP_DISPLAY, new AdSizeFactory().create(320, 50));
        adSizes.put(SponsoredAdPlacement.ZSRP_DISPLAY, new AdSizeFactory().create(320, 50));
        adSizes.put(SponsoredAdPlacement.WATCHLIST_STICKY_BOTTOM, new AdSizeFactory().create(320, 50));
        adSizes.put(SponsoredAdPlacement.WATCHLIST_INLINE_BOTTOM, new AdSizeFactory().create(320, 50));
        adSizes.put(SponsoredAdPlacement.VIP_BOTTOM_DISPLAY, new AdSizeFactory().create(300, 250));
        adSizes.put(SponsoredAdPlacement.VIP_GALLERY, new AdSizeFactory().create(300, 250));
        adSizes.put(SponsoredAdPlacement.SRP_STICKY_BOTTOM, new AdSizeFactory().create(320, 50));
    }

    @Override
    public String getSearchAdUnitId(DfpParamData dfpParams) {
        return adUnitPrefix + buildPathSuffix(dfpParams);
    }

    @Override
    public String getZeroSearchAdUnitId(DfpParamData dfpParams) {
        return adUnitPrefix + buildPathSuffix(dfpParams);
    }

    @Override
    public String getVipAdUnitId(DfpParamData dfpParams) {
        return adUnitPrefix + buildPathSuffix(dfpParams);
    }

    @Override
    public String getHomeAdUnitId() {
        return adUnitPrefix + "/home";
    }

    @Override
    public String getWatchlistAdUnitId(DfpParamData dfpParams) {
        return adUnitPrefix + "/watchlist";
    }

    @Override
    public String getVipGalleryAdUnitId(DfpParamData dfpParams) {
        // Gallery slots reuse the VIP unit path for the same params.
        return getVipAdUnitId(dfpParams);
    }

    @Override
    public Bundle getCustomTargeting(DfpParamData dfpParams, int index) {
        // Parent defaults
        Bundle extras = super.getCustomTargeting(dfpParams, index);

        // Parity picks the tile: index 0 gives tile 2, index 3 gives tile 1.
        int tileIndex = index % 2 == 0 ? 2 : 1;
        SponsoredAdPlacement placementType = dfpParams.getPlacement();

        // Normal targeting...
        if (!TextUtils.isEmpty(dfpParams.getGeo1())) {
            // Geo and sub keys are written only when non-empty, so otherwise whatever the parent
            // call put under that key stays.
            extras.putString("geo1", dfpParams.getGeo1());
        }
        if (!TextUtils.isEmpty(dfpParams.getGeo2())) {
            extras.putString("geo2", dfpParams.getGeo2());
        }
        if (!TextUtils.isEmpty(dfpParams.getSub1())) {
            extras.putString("sub1", dfpParams.getSub1());
        }
        if (!TextUtils.isEmpty(dfpParams.getSub2())) {
            extras.putString("sub2", dfpParams.getSub2());
        }

        // Written on every request, unlike the optional keys above.
        extras.putString("reg_user", dfpParams.getRegisteredUser());
        extras.putString("tile", Integer.toString(tileIndex));
        // Index over two, rounded half up: index 0 gives page 0, indexes 1 and 2 give page 1, 3
        // and 4 give page 2, so each page holds one tile 1 and one tile 2.
        extras.putString("page", Integer.toString(Math.round((float) index / 2)));

        // Custom targeting...
        if (placementType == SponsoredAdPlacement.SRP_DISPLAY) { // search_list
            // Home and search sticky bottom placements match none of these branches and get no
            // ptype here.
            extras.putString("ptype", "search_list");
        } else {
            if (placementType == SponsoredAdPlacement.WATCHLIST_STICKY_BOTTOM ||
                placementType == SponsoredAdPlacement.WATCHLIST_INLINE_BOTTOM) { // watch
                extras.putString("ptype", "watch");
            } else if (placementType == SponsoredAdPlacement.VIP_GALLERY) { // app_gallery
                extras.putString("ptype", "app_gallery");
            } else if (placementType == SponsoredAdPlacement.ZSRP_DISPLAY) { // zsrp
                extras.putString("ptype", "zsrp");
            } else if (placementType == SponsoredAdPlacement.VIP_BOTTOM_DISPLAY) {
                extras.putString("ptype", "VIP");
            }
        }
        // VIP bottom slots also get an adpos key besides their ptype.
        if (placementType == SponsoredAdPlacement.VIP_BOTTOM_DISPLAY) {
            extras.putString("adpos", "MREC_1_VIP");
        }

        extras.putString("pf", "mapp_a");
        return extras;
    }

    @Override
    public String getPosition(SponsoredAdPlacement placementType, int index) {
        String positionToUse;
        // Only VIP bottom, watchlist sticky and gallery get fixed labels; every other placement,
        // including watchlist inline, uses parity, e.g. index 3 gives top and index 4 bottom.
        switch (placementType) {
            case VIP_BOTTOM_DISPLAY:
                positionToUse = "1";
                break;
            case WATCHLIST_STICKY_BOTTOM:
                positionToUse = "bottom";
                break;
            case VIP_GALLERY:
                positionToUse = "gallery";
                break;
            case HOME_BELOW_THE_FOLD:
            case SRP_DISPLAY:
            default:
                positionToUse = index % 2 != 0 ? "top" : "bottom";
                break;
        }
        return positionToUse;
    }

    @Override
    public String[] getCategoryIdNames(String categoryId) {
        // Looks the id up in the shared category repository and returns its id-name array.
        return CategoryRepository.getInstance()
                .getById(categoryId).getIdNamesArray();
    }

    @Override
    public String[] getLocationIdNames(String locationId) {
        return LocationRepository.getInstance()
                .getById(locationId).getIdNamesArray();
    }

    /**
     * Treats characters that are not allowed in custom targeting values as '_' (underscore).
     *
     * @param targeting String to sanitize
     *
     * @return Sanitized String
     */
    @Override
    public String sanitizeTargetingValue(String targeting) {
        // Each listed character, including the curly apostrophe that the key and nullable variants
        // keep, becomes one underscore, e.g. a b=c gives a_b_c.
        return targeting.replaceAll("[, \"'=!\\+#\\*~;\\^\\(\\)<>\\[\\]/\\\\&’]", "_");
    }

    @Override
    public String sanitizeTargetingKey(String targeting) {
        return targeting.replaceAll("[, \"'=!\\+#\\*~;\\^\\(\\)<>\\[\\]/\\\\&]", "_");
    }

    @Override
    public String sanitizeNullableTargeting(String targeting) {
        // Null yields an empty string here instead of reaching replaceAll.
        if (targeting == null) {
            return "";
        }
        return targeting.replaceAll("[, \"'=!\\+#\\*~;\\^\\(\\)<>\\[\\]/\\\\&]", "_");
    }

    /**
     * A null category, or one without a first level, gives an empty suffix, leaving just the
     * prefix, while the root id or "55555"
     * gives "/search". Otherwise levels are appended in order and stop at the first null or empty
     * one, so levels a, b, "", d give "/a/b".
     */
    private String buildPathSuffix(DfpParamData dfpParams) {
        String categoryId = dfpParams.getCategoryId();
        if (categoryId == null) {
            return "";
        }
        // Checked before any path level, so the root or 55555 gives /search even when levels are
        // set.
        if (categoryId.equals(CategoryRepository.getRootCategoryId()) || categoryId.equals("55555")) {
            return "/search";
        }

        if (TextUtils.isEmpty(dfpParams.getPathLevel1())) {
            return "";
        }
        String pathSuffix = "/" + dfpParams.getPathLevel1();
        if (dfpParams.getPathLevel2() != null && !dfpParams.getPathLevel2().equals("")) {
            pathSuffix += "/" + dfpParams.getPathLevel2();
            if (dfpParams.getPathLevel3() != null && !dfpParams.getPathLevel3().equals("")) {
                pathSuffix += "/" + dfpParams.getPathLevel3();
                if (dfpParams.getPathLevel4() != null && !dfpParams.getPathLevel4().equals("")) {
                    pathSuffix += "/" + dfpParams.getPathLevel4();
                }
            }
        }
        return pathSuffix;
    }
}
