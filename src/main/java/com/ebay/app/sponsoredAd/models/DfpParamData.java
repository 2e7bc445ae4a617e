/*
 * Captures the targeting inputs once, at construction, from the ad's category and location. It
 * looks up both through their repositories and reads the login state. The getters then pick single
 * levels from the stored paths, so later login or repository changes do not reach an existing
 * instance.
 */
package com.ebay.app.sponsoredAd.models;

import com.ebay.app.common.categories.CategoryRepository;
import com.ebay.app.common.location.LocationRepository;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.sponsoredAd.definitions.SponsoredAdPlacement;
import com.ebay.app.userAccount.UserManager;

/**
 * The targeting inputs of one display-ad request, taken from the ad it is shown with: the
 * category and location paths and whether the user is signed in.
 */
public class DfpParamData {
    private final SponsoredAdPlacement placement;
    private final String categoryId;
    private final String[] categoryPath;
    private final String[] locationPath;
    private final String registeredUser;

    public DfpParamData(SponsoredAdPlacement placement, Ad ad) {
        this.placement = placement;
        // With no ad, the category id is null and both paths stay empty, so every level getter
        // returns null.
        this.categoryId = ad == null ? null : ad.getCategoryId();
        this.categoryPath = categoryId == null ? new String[0]
                : CategoryRepository.getInstance().getById(categoryId).getIdNamesArray();
        String locationId = ad == null ? null : ad.getLocationId();
        this.locationPath = locationId == null ? new String[0]
                : LocationRepository.getInstance().getById(locationId).getIdNamesArray();
        // This is "1" if the user is signed in when the object is made, and "0" otherwise.
        this.registeredUser = UserManager.getInstance().isLoggedIn() ? "1" : "0";
    }

    /**
     * The level is 1-based. For example, with a path of length 2, level(path, 2) gives path[1] and
     * level(path, 3) gives null.
     */
    private static String level(String[] path, int level) {
        return path.length >= level ? path[level - 1] : null;
    }

    public SponsoredAdPlacement getPlacement() {
        return placement;
    }

    /**
     * The location path fills geo1, geo2, sub1 and sub2 as levels 1 to 4, in that order.
     */
    public String getGeo1() {
        return level(locationPath, 1);
    }

    public String getGeo2() {
        return level(locationPath, 2);
    }

    public String getSub1() {
        return level(locationPath, 3);
    }

    public String getSub2() {
        return level(locationPath, 4);
    }

    public String getRegisteredUser() {
        return registeredUser;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPathLevel1() {
        return level(categoryPath, 1);
    }

    public String getPathLevel2() {
        return level(categoryPath, 2);
    }

    public String getPathLevel3() {
        return level(categoryPath, 3);
    }

    public String getPathLevel4() {
        return level(categoryPath, 4);
    }
}
