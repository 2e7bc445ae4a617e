/*
 * Pairs one location suggestion with a boolean flag named currentLocation.
 */
package com.ebay.app.common.location.models

data class LocationResult(
    val locationSuggestion: LocationSuggestion,
    val currentLocation: Boolean
)
