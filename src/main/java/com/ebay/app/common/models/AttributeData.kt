package com.ebay.app.common.models

/**
 * An attribute of a category's post form: its name, whether it is written ("required",
 * "optional", ...) and the values it may take (empty for free text).
 */
data class AttributeData(
    val name: String,
    val write: String?,
    val supportedValues: List<String>
)
