/*
 * Extends AppConfig with defaults for every market: feature switches, date patterns, location and
 * category ids, URLs and map settings are protected fields that a market's constructor may
 * overwrite, and the getters either return those fields or build a default helper object. The
 * static getInstance casts whatever AppConfig.setInstance installed, so a DefaultAppConfig
 * subclass must be installed before any caller uses it. Each market must supply its locale, GDPR
 * config and tracking token through the abstract members, and getLanguageTag is derived from that
 * locale.
 */
package com.ebay.app.common.config;

import com.ebay.app.abTesting.config.DominantCategoryConfig;
import com.ebay.app.abTesting.config.HomeFeedConfig;
import com.ebay.app.common.networking.environment.ApiEnvironment;
import com.ebay.app.common.networking.environment.DefaultApiEnvironment;
import com.ebay.app.common.utils.DefaultCategoryIconProvider;
import com.ebay.app.common.utils.PhoneNumberCleaner;
import com.ebay.app.favorites.config.DefaultFavoritesConfig;
import com.ebay.app.gdpr.config.GdprConfig;
import com.ebay.app.home.config.DefaultHomeConfig;
import com.ebay.app.home.config.HomeConfig;
import com.ebay.app.messageBox.ConversationMapper;
import com.ebay.app.messageBox.config.MessageBoxConfig;
import com.ebay.app.postAd.config.DefaultPostConfig;
import com.ebay.app.sponsoredAd.config.DefaultSponsoredAdConfig;
import com.ebay.app.sponsoredAd.config.SponsoredAdConfig;
import com.ebay.app.userAccount.login.LoginPresenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Defaults shared by every market; a market's config overwrites the fields in its constructor
 * and overrides the getters it needs.
 */
public abstract class DefaultAppConfig extends AppConfig {
    /**
     * Switches with no initialiser start false: regional settings, phone verification, social
     * login, user ratings, dealer ads and top ads are off until a market turns them on, while the
     * rest start on.
     */
    protected boolean regionalSettingsEnabled;
    protected boolean paymentsEnabled = true;
    protected boolean featuredAdsEnabled = true;
    protected boolean phoneVerificationEnabled;
    protected boolean socialLoginEnabled;
    protected boolean priceTypeEnabled = true;
    protected boolean mapSearchEnabled = true;
    protected boolean savedSearchAlertsEnabled = true;
    protected boolean userRatingsEnabled;
    protected boolean dealerAdsEnabled;
    protected boolean topAdsEnabled;
    protected boolean bumpUpEnabled = true;

    /**
     * Date patterns in SimpleDateFormat syntax; fullDateFormat has the same layout that
     * Date.toString produces.
     */
    protected String fullDateFormat = "EEE MMM dd HH:mm:ss z yyyy";
    protected String dayDateFormat = "dd/MM/yyyy";
    protected String lengthyDateFormat = "dd/MM/yyyy HH:mm";
    protected String compactDateFormat = "yyyyMMdd";
    /**
     * These location, category, email and URL fields stay null unless a market's constructor sets
     * them, so getters such as getRootLocationId return null in that case.
     */
    protected String defaultLocationId;
    protected String defaultLocationName;
    protected String rootLocationId;
    protected String primaryCategoryId;
    protected String secondaryCategoryId;
    protected String vehicleCategoryId;
    protected String carMakeAttributeName;
    protected String carModelAttributeName;
    protected String supportEmail;
    protected String termsUrl;
    protected String privacyPolicyUrl;
    protected String forgotPasswordUrl;
    protected String myAdsUrl;
    protected String registerUrl;
    /**
     * Relative search paths with a fixed categoryId query; the three full search URL fields below
     * start null.
     */
    protected String baseCarsSearchUrl = "search?categoryId=cars";
    protected String baseRealEstateSearchUrl = "search?categoryId=real-estate";
    protected String baseJobsSearchUrl = "search?categoryId=jobs";
    protected String carsSearchUrl;
    protected String realEstateSearchUrl;
    protected String jobsSearchUrl;
    /**
     * The default map centre is 0,0 until a market sets it; the zoom and page size start at 10 and
     * 20.
     */
    protected double defaultLatitude;
    protected double defaultLongitude;
    protected int defaultMapZoom = 10;
    protected int defaultPageSize = 20;
    /**
     * These start empty rather than null, so reading them works even when a market sets nothing.
     */
    protected String[] allowedAttachmentExtensions = new String[0];
    protected Set<String> paymentCategoryIds = new HashSet<>();
    protected Set<String> homeCategoryIds = new HashSet<>();
    protected PhoneNumberCleaner phoneNumberCleaner;

    /**
     * Hides AppConfig.getInstance with a narrower return type; it throws IllegalStateException
     * when nothing is installed and ClassCastException when the installed config is not a
     * DefaultAppConfig.
     */
    public static DefaultAppConfig getInstance() {
        return (DefaultAppConfig) AppConfig.getInstance();
    }

    public String getRootLocationId() {
        return rootLocationId;
    }

    public String getDefaultLocationName() {
        return defaultLocationName;
    }

    public String getCarMakeAttributeName() {
        return carMakeAttributeName;
    }

    public String getCarModelAttributeName() {
        return carModelAttributeName;
    }

    /**
     * Returns a new, empty raw map on each call, so anything put into it is not kept.
     */
    public Map getTrackerIds() {
        return new HashMap<String, String>();
    }

    /**
     * A new environment object on each call; DefaultApiEnvironment reads ApiConfig's current
     * selection, so it follows later calls to ApiConfig.select.
     */
    public ApiEnvironment getApiEnvironment() {
        return new DefaultApiEnvironment();
    }

    public abstract Constants.AppLocale getAppLocale();

    /**
     * Both token maps are new and empty on each call; a market overrides these to supply its
     * tokens.
     */
    public Map<String, String> getEventTokens() {
        return new HashMap<>();
    }

    public Map<String, String> getPageViewTokens() {
        return new HashMap<>();
    }

    /**
     * This and the factories below build a new object on each call, so every caller gets its own
     * instance.
     */
    public DefaultCategoryIconProvider getCategoryIconProvider() {
        return new DefaultCategoryIconProvider();
    }

    public DefaultPostConfig getPostAdConfig() {
        return new DefaultPostConfig();
    }

    public DefaultFavoritesConfig getFavoritesConfig() {
        return new DefaultFavoritesConfig();
    }

    public MessageBoxConfig getMessageBoxConfig() {
        return new MessageBoxConfig();
    }

    /**
     * Unlike the neighbouring factories, this returns DefaultHomeConfig's shared instance rather
     * than a new one.
     */
    public HomeConfig getHomeConfig() {
        return DefaultHomeConfig.getInstance();
    }

    public SponsoredAdConfig getSponsoredAdConfig() {
        return new DefaultSponsoredAdConfig();
    }

    public abstract GdprConfig getGdprConfig();

    /**
     * Derived from the market's locale: LocalePL's Locale("pl", "PL") gives the tag "pl-PL".
     */
    public String getLanguageTag() {
        return getAppLocale().locale.toLanguageTag();
    }

    public abstract String getTrackingAppToken();

    public HomeFeedConfig getHomeFeedTestConfig() {
        return new HomeFeedConfig();
    }

    public DominantCategoryConfig getDominantCategoryAbTestConfig() {
        return new DominantCategoryConfig();
    }

    public ConversationMapper getConversationMapper() {
        return new ConversationMapper();
    }

    public LoginPresenter getLoginPresenter() {
        return new LoginPresenter();
    }

}
