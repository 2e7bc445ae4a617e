package com.ebay.app.indexing

/**
 * The hosts of the universal links that open the app.
 */
enum class ExternalDeepLinkPaths {
    SEARCH_HOST,
    CATEGORY_HOST,
    LOGIN_HOST,
    HOME_HOST,
    POST_HOST,
    VIEW_AD_HOST,
    MESSAGE_BOX_HOST,
    MY_ADS_HOST,
    MARKETING_CAROUSEL_HOST,
    LINK_HOST,
    INVALID_HOST
}
