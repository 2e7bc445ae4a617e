package com.ebay.app.common.mapping

/**
 * Turns a raw API model into the app's model. A null input may map to null.
 */
interface Mapper<F, T> {
    fun mapFromRaw(from: F?): T?
}
