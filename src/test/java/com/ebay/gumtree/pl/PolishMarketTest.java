/*
 * Robolectric tests of the Polish market setup. They check that starting the application installs
 * PolishAppConfig as the shared config. They also check that each market setting reaches the
 * reader that asks for it: API environments, consent settings, tracking tokens, locale, address
 * cleaning, display ad units and targeting, and search ad settings. ApiConfig.INSTANCE is shared
 * state, so productionAgain reselects "Production" after each test to keep a QA selection from
 * leaking. CategoryRepository is a singleton too, and categories a test adds stay in it.
 */
package com.ebay.gumtree.pl;

import android.os.Bundle;

import com.ebay.app.common.categories.CategoryRepository;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.config.Constants;
import com.ebay.app.common.config.DefaultAppConfig;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.common.networking.ApiUrlBuilder;
import com.ebay.app.common.networking.api.ApiConfig;
import com.ebay.app.messageBox.config.DefaultMessageBoxConfig;
import com.ebay.app.postAd.config.DefaultPostConfig;
import com.ebay.app.sponsoredAd.definitions.SponsoredAdPlacement;
import com.ebay.app.sponsoredAd.models.DfpParamData;
import com.ebay.app.sponsoredAd.models.SponsoredAdContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PolishMarketTest {
    /**
     * Every display ad unit id starts with this prefix; category names or page names are appended
     * as further path segments.
     */
    private static final String PREFIX = "/YOUR_NETWORK_CODE/Marketplace_PL_mobapp";

    @After
    public void productionAgain() {
        ApiConfig.INSTANCE.select("Production");
    }

    @Test
    public void appStartsWithThePolishConfigAndItsApiEnvironments() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PolishApplication);
        assertTrue(AppConfig.getInstance() instanceof PolishAppConfig);
        // Both getters return one object, so code reading either one gets the Polish config.
        assertSame(AppConfig.getInstance(), DefaultAppConfig.getInstance());
        assertEquals("https://market-api.classifieds.example/api/", new ApiUrlBuilder().getAddress());

        ApiConfig.INSTANCE.select("QA");
        // Selecting an environment changes the address that an ApiUrlBuilder built afterwards
        // returns.
        assertEquals("https://market-api.classifieds-qa.example/api/", new ApiUrlBuilder().getAddress());
        // A second config registers the same environments again instead of adding to them.
        new PolishAppConfig();
        assertEquals(3, ApiConfig.INSTANCE.getEnvironments().size());
        assertEquals("images.sandbox.example", ApiConfig.INSTANCE.getEnvironments().get(2).getImageHost());
    }

    @Test
    public void marketSettingsReachTheirReaders() {
        DefaultAppConfig config = DefaultAppConfig.getInstance();
        assertSame(PolandGdprConfig.INSTANCE, config.getGdprConfig());
        assertEquals("classifiedspl", config.getGdprConfig().getOrigin());
        assertEquals("https://www.classifieds.example/consent?origin=app", config.getGdprConfig().getConsentUrl());
        assertTrue(DefaultMessageBoxConfig.get() instanceof PolishMessageBoxConfig);
        assertTrue(DefaultPostConfig.get() instanceof PostAdConfig);
        assertTrue(config.getFavoritesConfig() instanceof FavoritesConfig);
        // Category "8" has its own icon, while an id with no icon gives 0, which is never a valid
        // Android resource id.
        assertEquals(R.drawable.cat8, config.getCategoryIconProvider().getIcon("8"));
        assertEquals(0, config.getCategoryIconProvider().getIcon("9026"));
        assertEquals("YOUR_PRODUCTION_TRACKING_ID", config.getTrackerIds().get("Production"));
        assertEquals("j15rva", config.getEventTokens().get("FeatureAdSuccess"));
        // Search results and saved-search results are expected to share one page view token.
        assertEquals(config.getPageViewTokens().get("ResultsSearchList"), config.getPageViewTokens().get("SavedSearchResultsList"));
        assertEquals(Constants.AppLocale.LocalePL, config.getAppLocale());
        assertEquals("pl-PL", config.getLanguageTag());
        assertEquals(R.drawable.ic_notify, config.getNotificationIcon());
        // This holds in any test order only because productionAgain reselects "Production" after
        // the QA test.
        assertEquals("Production", config.getApiEnvironment().getName());
    }

    @Test
    public void addressCleanerDropsHouseNumbers() {
        AddressCleaner cleaner = new AddressCleaner();
        // The number is dropped together with the space before it, while the comma and the city
        // stay; input with no number comes back unchanged and blank input has none.
        assertEquals("ul. Dluga, Krakow", cleaner.removeHouseNumber("ul. Dluga 5, Krakow"));
        assertEquals("Krakow", cleaner.removeHouseNumber("Krakow"));
        assertFalse(cleaner.hasHouseNumber("   "));
    }

    @Test
    public void displayAdUnitsFollowTheCategoryPath() {
        PolishSponsoredAdConfig config = new PolishSponsoredAdConfig();
        CategoryRepository categories = CategoryRepository.getInstance();
        // "9124" sits under the root "0" and "9125" under "9124"; unit paths use these names from
        // the top level down, so "9125" gives "/motoryzacja/samochody".
        categories.add("9124", "motoryzacja", "0");
        categories.add("9125", "samochody", "9124");

        // Both the root category "0" and the id "55555" are expected to give the "/search" page
        // unit.
        assertEquals(PREFIX + "/search", config.getSearchAdUnitId(params("0")));
        assertEquals(PREFIX + "/search", config.getSearchAdUnitId(params("55555")));
        assertEquals(PREFIX + "/motoryzacja/samochody", config.getVipAdUnitId(params("9125")));
        // With no category on the ad, the unit is the bare prefix.
        assertEquals(PREFIX, config.getSearchAdUnitId(params(null)));
        // A category the app does not hold has no first level, so no "/null" level is built.
        assertEquals(PREFIX, config.getSearchAdUnitId(params("777")));
        // The watchlist unit ignores the category: "9125" still gives just "/watchlist".
        assertEquals(PREFIX + "/watchlist", config.getWatchlistAdUnitId(params("9125")));
        assertEquals(320, config.getAdSize(SponsoredAdPlacement.SRP_DISPLAY).getWidth());
    }

    @Test
    public void displayAdTargetingAndPositions() {
        PolishSponsoredAdConfig config = new PolishSponsoredAdConfig();
        // The second argument affects the tile: 3 for the VIP bottom slot gives tile "1", while 4
        // for home below the fold gives tile "2".
        Bundle vip = config.getCustomTargeting(new DfpParamData(SponsoredAdPlacement.VIP_BOTTOM_DISPLAY, new Ad("1")), 3);
        assertEquals("1", vip.getString("tile"));
        assertEquals("2", vip.getString("page"));
        assertEquals("VIP", vip.getString("ptype"));
        assertEquals("MREC_1_VIP", vip.getString("adpos"));
        assertEquals("mapp_a", vip.getString("pf"));
        assertEquals("0", vip.getString("reg_user"));
        // The ad may be null; ptype is then absent, and getString returns null for it.
        Bundle home = config.getCustomTargeting(new DfpParamData(SponsoredAdPlacement.HOME_BELOW_THE_FOLD, null), 4);
        assertEquals("2", home.getString("tile"));
        assertNull(home.getString("ptype"));

        // Positions depend on placement and index: VIP bottom 2 gives "1", while search results 1
        // and 2 give "top" and "bottom".
        assertEquals("1", config.getPosition(SponsoredAdPlacement.VIP_BOTTOM_DISPLAY, 2));
        assertEquals("top", config.getPosition(SponsoredAdPlacement.SRP_DISPLAY, 1));
        assertEquals("bottom", config.getPosition(SponsoredAdPlacement.SRP_DISPLAY, 2));
        // For values, '=', the space and the curly apostrophe all become '_'; keys keep the
        // apostrophe, so keys and values are cleaned with different character sets.
        assertEquals("a_b_c_", config.sanitizeTargetingValue("a=b c’"));
        assertEquals("a_b_c’", config.sanitizeTargetingKey("a=b c’"));
        assertEquals("", config.sanitizeNullableTargeting(null));
    }

    @Test
    public void searchAdSettings() {
        // Companion.getInstance is how Java reaches a Kotlin companion object's singleton.
        PolandSponsoredAdConfig config = PolandSponsoredAdConfig.Companion.getInstance();
        // A context with category "12345" gives channel "123", and one without a category gives
        // "202".
        assertEquals("123", config.getChannelId(new SponsoredAdContext("12345", null)));
        assertEquals("202", config.getChannelId(new SponsoredAdContext(null, null)));
        // The user level defaults to "0" when the second field is null and otherwise passes
        // through as given.
        assertEquals("0", config.getUserLevel(new SponsoredAdContext(null, null)));
        assertEquals("2", config.getUserLevel(new SponsoredAdContext(null, "2")));
        assertTrue(config.getEnabled());
        assertEquals(3, config.getMaxAds());
        assertEquals("YOUR_AFS_CLIENT_ID", config.getClientId());
    }

    /**
     * Every helper ad has id "1" and the search-results display slot, so only the category differs
     * between calls; null covers an ad with no category.
     */
    private static DfpParamData params(String categoryId) {
        Ad ad = new Ad("1");
        ad.setCategoryId(categoryId);
        return new DfpParamData(SponsoredAdPlacement.SRP_DISPLAY, ad);
    }
}
