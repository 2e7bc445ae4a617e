/*
 * Polish-market application settings. The constructor overwrites inherited fields with feature
 * flags, date formats, location and map defaults, site URLs, category id sets and a phone number
 * cleaner. The overriding getters hand out per-feature config objects, the locale and tracking
 * tables. Every tracking map is rebuilt on each call, so callers share no map state. Category
 * icons, post-ad, favorites and message box settings come from the sibling singletons in this
 * package.
 */
package com.ebay.gumtree.pl;

import com.ebay.app.common.config.Constants;
import com.ebay.app.common.config.DefaultAppConfig;
import com.ebay.app.common.networking.environment.ApiEnvironment;
import com.ebay.app.common.networking.environment.DefaultApiEnvironment;
import com.ebay.app.common.utils.DefaultCategoryIconProvider;
import com.ebay.app.favorites.config.DefaultFavoritesConfig;
import com.ebay.app.gdpr.config.GdprConfig;
import com.ebay.app.home.config.DefaultHomeConfig;
import com.ebay.app.home.config.HomeConfig;
import com.ebay.app.messageBox.config.MessageBoxConfig;
import com.ebay.app.postAd.config.DefaultPostConfig;
import com.ebay.app.sponsoredAd.config.DefaultSponsoredAdConfig;
import com.ebay.app.sponsoredAd.config.SponsoredAdConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class PolishAppConfig extends DefaultAppConfig {

    /**
     * Delegates to getAnalyticsIds, so tracker ids are the environment-keyed analytics table.
     */
    @Override
    public Map getTrackerIds() {
        return getAnalyticsIds();
    }

    public PolishAppConfig() {
        // Runs before any field is set here; the parent constructor has already finished, so its
        // defaults are in place and are overwritten below.
        ApiEndpointsInitializer.initialize();

        // Only regional settings is switched on; every other feature flag in this block is turned
        // off.
        regionalSettingsEnabled = true;
        paymentsEnabled = false;
        featuredAdsEnabled = false;
        phoneVerificationEnabled = false;
        socialLoginEnabled = false;
        priceTypeEnabled = false;
        mapSearchEnabled = false;
        savedSearchAlertsEnabled = false;
        userRatingsEnabled = false;
        dealerAdsEnabled = false;
        topAdsEnabled = false;
        bumpUpEnabled = false;

        fullDateFormat = "E MMM dd HH:mm:ss z yyyy";
        defaultLocationId = "202";
        defaultLocationName = "Poland";
        // In these patterns day precedes month, and hh with a gives a 12-hour clock with an am/pm
        // marker.
        dayDateFormat = "dd/MM/yyyy";
        lengthyDateFormat = "dd/MM/yyyy hh:mm a";
        defaultLatitude = 51.919438;
        defaultLongitude = 19.145136;
        defaultMapZoom = 7;

        // Root location id matches defaultLocationId, both 202.
        rootLocationId = "202";
        defaultPageSize = 30;
        primaryCategoryId = "8";
        secondaryCategoryId = "5";
        compactDateFormat = "yyyyMMdd";

        supportEmail = "help@marketplace.example";

        // Extensions are listed without a leading dot.
        allowedAttachmentExtensions = new String[] { "doc", "docx", "rtf", "pdf", "txt", "wpd", "odt" };

        vehicleCategoryId = "9026";

        carMakeAttributeName = "CarMake";
        carModelAttributeName = "CarModel";

        termsUrl = "https://tinyurl.com/mujvp5a";
        privacyPolicyUrl = "https://static.marketplace.example/fixed/pl/mobile/privacy_tnc.html";

        forgotPasswordUrl = "https://www.marketplace.example/forgotPassword.html";

        myAdsUrl = "https://www.marketplace.example/my/ads.html?ad=pd";

        registerUrl = "https://www.marketplace.example/register.html";
        // Copies the inherited base URLs as they are when this constructor runs; later changes to
        // the base fields are not reflected here.
        carsSearchUrl = baseCarsSearchUrl;
        realEstateSearchUrl = baseRealEstateSearchUrl;
        jobsSearchUrl = baseJobsSearchUrl;

        // Category 9124 appears in both the payment and the home sets.
        paymentCategoryIds = new HashSet<>(Arrays.asList("9237",
            "9124",
            "4",
            "9672",
            "9459",
            "9541",
            "9690",
            "9706", "9490"));

        homeCategoryIds = new HashSet<>(Arrays.asList("8",
            "5",
            "9124",
            "9",
            "2",
            "6",
            "9290"));

        phoneNumberCleaner = new PolishPhoneNumberCleaner();

    }

    @Override
    public ApiEnvironment getApiEnvironment() {
        // A new environment object is made on every call rather than cached.
        return new DefaultApiEnvironment();
    }

    @Override
    public Constants.AppLocale getAppLocale() {
        return Constants.AppLocale.LocalePL;
    }

    /**
     * Returns the analytics tracking ids keyed by environment name.
     */
    public LinkedHashMap<String, String> getAnalyticsIds() {
        // LinkedHashMap keeps insertion order, so iteration yields Production before QA.
        LinkedHashMap<String, String> ids = new LinkedHashMap<>();
        ids.put("Production", "YOUR_PRODUCTION_TRACKING_ID");
        ids.put("QA", "YOUR_QA_TRACKING_ID");
        return ids;
    }

    @Override
    public Map<String, String> getEventTokens() {
        // Event names map to opaque tracking tokens; callers may modify the returned map without
        // affecting later calls.
        HashMap<String, String> map = new HashMap<>();
        map.put("PostAdGoodsSuccess", "tkk2s4");
        map.put("PostAdFreeSuccess", "u65dqp");
        map.put("R2SEmailSuccess", "88pgv4");
        map.put("R2SPhoneBegin", "om7ov5");
        map.put("R2SSMSBegin", "nh037i");
        map.put("PlayServicesCheck", "8qq4ls");
        map.put("FeatureAdSuccess", "j15rva");
        map.put("PostAdPaidSuccess", "5eg85n");
        map.put("R2SChatBegin", "ld46p6");
        map.put("R2SExternalBegin", "fw3wcf");
        map.put("UserRegistrationSuccess", "dp0n92");
        map.put("PostAdBegin", "wku0dj");
        map.put("FeatureAdBegin", "53i505");
        map.put("LoginSuccess", "o34ru6");
        map.put("ShareAdAttempt", "pg3wb6");
        map.put("WatchlistAdd", "b4mocv");
        map.put("WatchlistRemove", "skm2uo");
        return map;
    }

    @Override
    public Map<String, String> getPageViewTokens() {
        HashMap<String, String> map = new HashMap<>();
        map.put("VIP", "qdtmlr");
        map.put("ResultsBrowseList", "grmq34");
        map.put("ResultsSearchList", "q8bflo");
        // Saved-search results share the token of plain search results.
        map.put("SavedSearchResultsList", "q8bflo");
        return map;
    }


    @Override
    public DefaultCategoryIconProvider getCategoryIconProvider() {
        return CategoryIconProvider.getGumtreePL();
    }

    @Override
    public DefaultPostConfig getPostAdConfig() {
        return PostAdConfig.getInstance();
    }

    @Override
    public DefaultFavoritesConfig getFavoritesConfig() {
        return FavoritesConfig.getInstance();
    }

    @Override
    public MessageBoxConfig getMessageBoxConfig() {
        return PolishMessageBoxConfig.getInstance();
    }

    @Override
    public HomeConfig getHomeConfig() {
        return DefaultHomeConfig.getInstance();
    }

    @Override
    public SponsoredAdConfig getSponsoredAdConfig() {
        // Unlike the shared config instances above, this builds a new default sponsored-ad config
        // on each call.
        return new DefaultSponsoredAdConfig();
    }

    @Override
    public GdprConfig getGdprConfig() {
        return PolandGdprConfig.INSTANCE;
    }

    @Override
    public String getLanguageTag() {
        // Language tag in BCP 47 form, matching the Polish app locale above.
        return "pl-PL";
    }

    @Override
    public int getNotificationIcon() {
        return R.drawable.ic_notify;
    }

    @Override
    public String getTrackingAppToken() {
        return "YOUR_APP_TOKEN";
    }
}
