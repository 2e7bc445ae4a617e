package com.ebay.app.common.models

import com.ebay.app.common.categories.models.RawMetaData

/**
 * Maps a category's raw attributes to the post form's attributes, in API order.
 */
class AttributeMapper {
    fun map(data: RawMetaData): List<AttributeData> =
        data.attributes.orEmpty().mapNotNull { raw ->
            raw.name?.let { AttributeData(it, raw.write, raw.supportedValues) }
        }
}
