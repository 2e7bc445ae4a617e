/*
 * Bundles a search keyword, its suggestion type and the matching location.
 */
package com.ebay.app.common.location.models

data class LocationSuggestion(
    val keyword: String,
    val suggestionType: LocationSuggestionType,
    val location: Location
)
