package com.ebay.app.common.activities;

/**
 * The screen that opens the app's deep links. This slice holds only its path keys, which
 * DeepLinkHolder uses to decide which pages may get analytics dimensions.
 */
public class UniversalDeepLinkActivity extends AppActivity {

    public enum DeepLinkPaths {
        ACCOUNT_ACTIVATION,
        ACTIVATE_AD,
        CHANGE_PASSWORD,
        DELETE_AD,
        EDIT_AD,
        EDIT_PROMOTE_AD,
        FORGOT_PASSWORD,
        LOGIN,
        MAIN_INDEX,
        MY_ADS,
        MARKETING_CAROUSEL,
        MY_WATCHLIST,
        POST_AD_CATEGORY,
        POSTERS_OTHER_ADS,
        PROMOTE_MY_ADS,
        REPOST_AD,
        RESET_PASSWORD,
        SETTINGS,
        SIMILAR_ITEMS,
        SRP_BROWSE,
        SRP_BROWSE_ALTERNATE,
        USER_REGISTRATION,
        VIP,
        VIP_ALTERNATE,
        INVALID,
        POST_AD,
        ALTERNATIVE_LOGIN,
        ALTERNATIVE_FORGOT_PASSWORD,
        MY_MESSAGES,
        WATCHLIST,
        SAVED_SEARCHES
    }
}
