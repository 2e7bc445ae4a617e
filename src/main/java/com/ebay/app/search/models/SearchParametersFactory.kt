package com.ebay.app.search.models

import android.net.Uri

class SearchParametersFactory private constructor() {

    /**
     * Reads the query string of a search URL; a null URL gives a search with no parameters.
     */
    fun createSearchParameters(url: String?, origin: SearchOrigin): SearchParameters {
        val uri = Uri.parse(url.orEmpty())
        val query = LinkedHashMap<String, String>()
        if (uri.isHierarchical) {
            for (name in uri.queryParameterNames) {
                query[name] = uri.getQueryParameter(name).orEmpty()
            }
        }
        return SearchParameters(origin, query)
    }

    companion object {
        private val instance = SearchParametersFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
