/*
 * Immutable form metadata for a category, with a Builder that fills the same fields one at a time.
 * In the Builder the list fields start as empty lists and every other field starts as null.
 */
package com.ebay.app.common.categories.models

import com.ebay.app.common.models.AttributeData

/**
 * What the post form offers in a category. The is...Supported values tell how a field is written
 * ("required", "optional", ...); null values and empty lists mean the API gave none.
 */
data class CategoryPostMetadata(
    val attributesList: List<AttributeData>,
    val adTypes: List<String>?,
    val isAdTypeSupported: String?,
    val isAddressSupported: String?,
    val isStreetSupported: String?,
    val isZipSupported: String?,
    val isFullAddressSupported: String?,
    val isEmailSupported: String?,
    val isPhoneSupported: String?,
    val isPosterContactNameSupported: String?,
    val minTitleLength: Int?,
    val maxTitleLength: Int?,
    val minDescriptionLength: Int?,
    val maxDescriptionLength: Int?,
    val priceTypes: List<String>?,
    val isPriceTypeSupported: String?,
    val integerDigits: Int?,
    val fractionDigits: Int?,
    val priceFrequency: List<String>?,
    val isPriceFrequencySupported: String?,
    val policyRequired: PolicyRequired?
) {
    class Builder {
        var attributesList: List<AttributeData> = listOf()
        /**
         * Starts empty rather than null, so a build that never sets it gives an empty list, not
         * the null meaning "none".
         */
        var adTypes: List<String>? = listOf()
        var isAdTypeSupported: String? = null
        var isAddressSupported: String? = null
        var isStreetSupported: String? = null
        var isZipSupported: String? = null
        var isFullAddressSupported: String? = null
        var isEmailSupported: String? = null
        var isPhoneSupported: String? = null
        var isPosterContactNameSupported: String? = null
        var minTitleLength: Int? = null
        var maxTitleLength: Int? = null
        var minDescriptionLength: Int? = null
        var maxDescriptionLength: Int? = null
        /**
         * Like adTypes, this starts as an empty list; the other lists behave the same way.
         */
        var priceTypes: List<String>? = listOf()
        var isPriceTypeSupported: String? = null
        var integerDigits: Int? = null
        var fractionDigits: Int? = null
        var priceFrequency: List<String>? = listOf()
        var isPriceFrequencySupported: String? = null
        var policyRequired: PolicyRequired? = null

        /**
         * Arguments are passed by position and many share the type String? or Int?, so this order
         * must match the constructor exactly. A swap still compiles but mixes up fields.
         */
        fun build() = CategoryPostMetadata(
            attributesList, adTypes, isAdTypeSupported, isAddressSupported, isStreetSupported,
            isZipSupported, isFullAddressSupported, isEmailSupported, isPhoneSupported,
            isPosterContactNameSupported, minTitleLength, maxTitleLength, minDescriptionLength,
            maxDescriptionLength, priceTypes, isPriceTypeSupported, integerDigits, fractionDigits,
            priceFrequency, isPriceFrequencySupported, policyRequired
        )
    }
}
