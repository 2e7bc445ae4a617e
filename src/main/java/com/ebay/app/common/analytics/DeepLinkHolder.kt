/*
 * Keeps the single deep link the app is currently handling and decides, from a fixed table, which
 * Google Analytics page names may get custom dimensions while it is active. Callers record a link
 * with setDeepLink, ask isValidForDimensions as pages are tracked, and reset with clearDeepLink.
 * Because the stored link is one shared field, each set replaces the previous link and every check
 * reads whatever was set last. The table keys are path strings from two enum sets plus literal
 * names for in-app links, and each key maps to the page names allowed for that path.
 */
package com.ebay.app.common.analytics

import android.net.Uri
import android.util.Log

import com.ebay.app.common.activities.UniversalDeepLinkActivity
import com.ebay.app.indexing.ExternalDeepLinkPaths

/**
 * As a Kotlin object there is one instance per process, so the stored link and the lookup table
 * are shared by all callers.
 */
internal object DeepLinkHolder {
    /**
     * Null means no deep link is active, and while it is null every page name is reported invalid.
     */
    private var currentDeepLink: DeepLink? = null

    private val TAG = "DeepLinkDataHolder"

    // GA page names that may get dimensions set, by deep link path
    private val pagesByPath = mapOf<String, List<String>>(
            UniversalDeepLinkActivity.DeepLinkPaths.ACCOUNT_ACTIVATION.toString() to listOf("UserActivationPage"),
            UniversalDeepLinkActivity.DeepLinkPaths.ACTIVATE_AD.toString() to listOf("MyAdsMain"),
            UniversalDeepLinkActivity.DeepLinkPaths.CHANGE_PASSWORD.toString() to listOf("PasswordResetForm"),
            UniversalDeepLinkActivity.DeepLinkPaths.DELETE_AD.toString() to listOf("MyAdsMain"),
            UniversalDeepLinkActivity.DeepLinkPaths.EDIT_AD.toString() to listOf("EditAdDetails", "PostAdDetails"),
            UniversalDeepLinkActivity.DeepLinkPaths.EDIT_PROMOTE_AD.toString() to listOf("sVIP", "MyAdsMain", "pVIP", "eVIP", "VIP", "OrderOptions", "OrderReview", "OrderPayment"),
            UniversalDeepLinkActivity.DeepLinkPaths.FORGOT_PASSWORD.toString() to mutableListOf<String>(),
            UniversalDeepLinkActivity.DeepLinkPaths.LOGIN.toString() to listOf("LoginRegChoice"),
            UniversalDeepLinkActivity.DeepLinkPaths.MAIN_INDEX.toString() to listOf("LoginRegChoice", "Homepage", "MyAdsMain", "sVIP", "pVIP", "eVIP", "VIP"),
            UniversalDeepLinkActivity.DeepLinkPaths.MY_ADS.toString() to listOf("MyAdsMain"),
            UniversalDeepLinkActivity.DeepLinkPaths.MARKETING_CAROUSEL.toString() to listOf("MyAdsMain", "P2PPaymentLinkPrimer"),
            UniversalDeepLinkActivity.DeepLinkPaths.MY_WATCHLIST.toString() to listOf("WatchList"),
            UniversalDeepLinkActivity.DeepLinkPaths.POST_AD_CATEGORY.toString() to listOf("PostAdDetails"),
            UniversalDeepLinkActivity.DeepLinkPaths.POSTERS_OTHER_ADS.toString() to listOf("Homepage", "ResultsSeller"),
            UniversalDeepLinkActivity.DeepLinkPaths.PROMOTE_MY_ADS.toString() to listOf("MyAdsMain", "OrderOptions", "OrderReview", "OrderPayment"),
            UniversalDeepLinkActivity.DeepLinkPaths.REPOST_AD.toString() to listOf("MyAdsMain", "pVIP", "eVIP", "VIP"),
            UniversalDeepLinkActivity.DeepLinkPaths.RESET_PASSWORD.toString() to listOf("PasswordResetForm"),
            UniversalDeepLinkActivity.DeepLinkPaths.SETTINGS.toString() to listOf("Settings"),
            UniversalDeepLinkActivity.DeepLinkPaths.SIMILAR_ITEMS.toString() to listOf("Homepage", "RelatedAdsList"),
            UniversalDeepLinkActivity.DeepLinkPaths.SRP_BROWSE.toString() to listOf("ResultsBrowseList", "ResultsSearchList"),
            UniversalDeepLinkActivity.DeepLinkPaths.SRP_BROWSE_ALTERNATE.toString() to listOf("ResultsBrowseList", "ResultsSearchList"),
            UniversalDeepLinkActivity.DeepLinkPaths.USER_REGISTRATION.toString() to listOf("Homepage", "UserRegistrationForm"),
            UniversalDeepLinkActivity.DeepLinkPaths.VIP.toString() to listOf("Homepage", "sVIP", "MyAdsMain", "pVIP", "eVIP", "VIP"),
            UniversalDeepLinkActivity.DeepLinkPaths.VIP_ALTERNATE.toString() to listOf("Homepage", "sVIP", "MyAdsMain", "pVIP", "eVIP", "VIP"),
            UniversalDeepLinkActivity.DeepLinkPaths.INVALID.toString() to listOf("Homepage"),

            //Universal link hosts
            ExternalDeepLinkPaths.SEARCH_HOST.toString() to listOf("ResultsBrowseList","ResultsSearchList"),
            ExternalDeepLinkPaths.CATEGORY_HOST.toString() to listOf("ResultsBrowseList", "HomeBrowse"),
            ExternalDeepLinkPaths.LOGIN_HOST.toString() to listOf("LoginRegChoice"),
            ExternalDeepLinkPaths.HOME_HOST.toString() to listOf("Homepage"),
            ExternalDeepLinkPaths.POST_HOST.toString() to listOf("PostAdDetails"),
            ExternalDeepLinkPaths.VIEW_AD_HOST.toString() to listOf("Homepage", "sVIP", "MyAdsMain", "pVIP", "eVIP", "VIP"),
            ExternalDeepLinkPaths.MESSAGE_BOX_HOST.toString() to listOf<String>("MessageCenter"),
            ExternalDeepLinkPaths.MY_ADS_HOST.toString() to listOf("MyAdsMain"),
            ExternalDeepLinkPaths.MARKETING_CAROUSEL_HOST.toString() to listOf("MyAdsMain", "P2PPaymentLinkPrimer"),
            ExternalDeepLinkPaths.LINK_HOST.toString() to listOf("Browse"),
            ExternalDeepLinkPaths.INVALID_HOST.toString() to listOf("Homepage"),

            // internal deep links
            "BumpUp" to listOf("OrderOptions", "OrderReview", "OrderPayment"),
            "NewMessage" to listOf("AdConversation"),
            "DraftAd" to listOf("EditAdDetails", "PostAdDetails"),
            "p2pPayRequest" to listOf("AdConversation"),
            "PostAdCompletion" to listOf("sVIP", "PostAdDetails", "pVIP", "eVIP", "VIP"),
            "PostAdInProgress" to listOf("Homepage", "sVIP", "EditAdDetails", "pVIP", "eVIP", "VIP"),
            "PostAdError" to listOf("sVIP", "EditAdDetails", "pVIP", "eVIP", "VIP"),
            "PostAdCancelled" to listOf("sVIP", "EditAdDetails", "pVIP", "eVIP", "VIP"),
            "AttachmentUpload" to mutableListOf<String>(),
            "SavedSearch" to listOf("SavedSearchResultsList", "sVIP", "pVIP", "eVIP", "VIP"),
            "WatchlistFOMO" to listOf("WatchList", "sVIP", "pVIP", "eVIP", "VIP"),

            UniversalDeepLinkActivity.DeepLinkPaths.POST_AD.toString() to listOf("PostAdDetails"),
            UniversalDeepLinkActivity.DeepLinkPaths.ALTERNATIVE_LOGIN.toString() to listOf("LoginRegChoice"),
            UniversalDeepLinkActivity.DeepLinkPaths.ALTERNATIVE_FORGOT_PASSWORD.toString() to mutableListOf<String>(),
            UniversalDeepLinkActivity.DeepLinkPaths.MY_MESSAGES.toString() to listOf("MessageCenter", "AdConversation"),
            UniversalDeepLinkActivity.DeepLinkPaths.WATCHLIST.toString() to listOf("WatchList"),
            UniversalDeepLinkActivity.DeepLinkPaths.SAVED_SEARCHES.toString() to listOf("HomeSaved"),
            "Marketing" to listOf("Homepage", "MyAdsMain", "sVIP", "pVIP", "eVIP", "VIP", "OrderOptions", "OrderReview",
                    "OrderPayment", "LoginRegChoice",  "P2PPaymentLinkPrimer","WatchList","EditAdDetails","PostAdDetails",
                    "ResultsSeller","Settings","RelatedAdsList","ResultsBrowseList","ResultsSearchList","UserRegistrationForm","HomeBrowse",
                    "AdConversation", "MessageCenter"),
    )
    /**
     * Returns the stored link as is, or null when none is set or it has been cleared.
     */
    fun getCurrentDeepLink(): DeepLink? {
        return currentDeepLink
    }

    /**
     * Overwrites any earlier link rather than merging with it. The arguments go to the DeepLink
     * constructor positionally in data, raw URL, value order, which differs from this method's
     * parameter order, so keep the two in step if either changes. Only deepLinkValue is used for
     * the page lookup, and rawUrl defaults to null for callers that have only the parsed Uri.
     */
    fun setDeepLink(deepLinkValue: String?, deepLinkData: Uri?, rawUrl:Uri? = null) {
        currentDeepLink = DeepLink(deepLinkData, rawUrl, deepLinkValue)
    }

    /**
     * After this call isValidForDimensions returns false for every page until setDeepLink is
     * called again.
     */
    fun clearDeepLink() {
        currentDeepLink = null
    }

    /**
     * A null page name is invalid without any table lookup. Both outcomes are written to the debug
     * log with the page name.
     */
    fun isValidForDimensions(gaPageName: String?): Boolean {
        val isValid = gaPageName?.let { isAllowedForCurrentPath(it) } ?: false
        Log.d(TAG, "$gaPageName is ${if (isValid) "valid" else "invalid"} for setting dimensions for GA")
        return isValid
    }

    /**
     * Logs the active path before the lookup, so a false result can be traced to a missing link,
     * an unknown path or a page that is not listed.
     */
    private fun isAllowedForCurrentPath(gaPageName: String): Boolean {
        Log.d(TAG, "current path is ${currentDeepLink?.deepLinkValue}")

        // The stored value must equal a table key exactly, case included. An unknown path, a null
        // value or no link at all gives false, and so does a key with an empty list such as
        // "AttachmentUpload". For example, with value "NewMessage", page "AdConversation" is
        // allowed, but "Homepage" gives false because the list for that key holds only
        // "AdConversation".
        return currentDeepLink?.deepLinkValue?.let { deepLinkPath ->
            pagesByPath[deepLinkPath]?.let { pages ->
                pages.contains(gaPageName)
            }
        } ?: false
    }

}
