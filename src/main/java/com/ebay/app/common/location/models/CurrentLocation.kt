/*
 * Holds a street address string together with its latitude and longitude coordinates.
 */
package com.ebay.app.common.location.models

data class CurrentLocation(
    val address: String,
    val lat: Double,
    val lon: Double
)
