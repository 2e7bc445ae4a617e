package com.ebay.app.search.models

/**
 * Where a search was started from.
 */
enum class SearchOrigin {
    SAVED_SEARCH
}
