/*
 * Mutable model of a category's posting metadata as the API sends it. Every property has a
 * default, so the class can be built empty and filled field by field. Nested sections are null
 * when absent, while lists of supported values default to empty.
 */
package com.ebay.app.common.categories.models

/**
 * A category's posting metadata as the API sends it. Every section is optional; "write" holds how
 * the field is written ("required", "optional", ...).
 */
class RawMetaData(
    var attributes: List<RawAttribute>? = null,
    var adTypes: RawValues? = null,
    var address: RawAddress? = null,
    var email: RawField? = null,
    var phone: RawField? = null,
    var posterContactName: RawField? = null,
    var title: RawSize? = null,
    var description: RawSize? = null,
    var price: RawPrice? = null,
    var priceFrequency: RawValues? = null,
    var policyRequired: RawPolicyRequired? = null
) {
    class RawAttribute(var name: String? = null, var write: String? = null, var supportedValues: List<String> = listOf())

    class RawValues(var supportedValues: List<String> = listOf(), var write: String? = null)

    class RawField(var write: String? = null)

    /**
     * write applies to the address as a whole; street, zipCode and fullAddress each carry their
     * own write.
     */
    class RawAddress(
        var write: String? = null,
        var street: RawField? = null,
        var zipCode: RawField? = null,
        var fullAddress: RawField? = null
    )

    class RawSize(var minSize: Int? = null, var maxSize: Int? = null)

    /**
     * amount defaults to an empty RawAmount, so unlike the other sections it is never null unless
     * set so.
     */
    class RawPrice(var priceTypes: RawValues? = null, var amount: RawAmount = RawAmount())

    class RawAmount(var write: String? = null, var digitsInteger: Int? = null, var digitsFraction: Int? = null)
}
