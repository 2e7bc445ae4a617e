/*
 * Wraps a list of location suggestions that callers can use directly as a List.
 */
package com.ebay.app.common.location.models

/**
 * List calls go to the list given at construction and do not see later reassignments of
 * suggestionList.
 */
data class LocationSuggestionList(
    var suggestionList: List<LocationSuggestion> = listOf()
) : List<LocationSuggestion> by suggestionList
