package com.ebay.app.common.mappers

/**
 * Maps an API model to the app's model.
 */
interface Mapper {
    fun mapFromRaw(o: Any?): Any?
}
