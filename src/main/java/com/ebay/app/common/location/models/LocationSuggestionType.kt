package com.ebay.app.common.location.models

/**
 * What a location suggestion stands for: a place of the location tree or a geocoded address.
 */
enum class LocationSuggestionType {
    LOCATION,
    ADDRESS
}
