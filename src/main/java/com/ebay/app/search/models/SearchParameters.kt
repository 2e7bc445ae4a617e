/*
 * Carries a search between components as a Parcelable. Its data is the origin and the query
 * parameters, in map order.
 */
package com.ebay.app.search.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A search: the query parameters of its URL and where it was started from.
 */
data class SearchParameters(val origin: SearchOrigin, val query: Map<String, String>) : Parcelable {

    /**
     * The layout is the origin's enum name, then the pair count, then each key and value. For
     * example, {q=bike, sort=price} writes SAVED_SEARCH, 2, q, bike, sort, price.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin.name)
        dest.writeInt(query.size)
        for ((key, value) in query) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchParameters> {
            override fun createFromParcel(source: Parcel): SearchParameters {
                // The fields are read back in the order writeToParcel writes them. The origin
                // comes back by enum name, so a constant with that name must exist.
                val origin = SearchOrigin.valueOf(source.readString()!!)
                // A LinkedHashMap keeps the parameters in the order they were written.
                val query = LinkedHashMap<String, String>()
                repeat(source.readInt()) { query[source.readString()!!] = source.readString()!! }
                return SearchParameters(origin, query)
            }

            override fun newArray(size: Int) = arrayOfNulls<SearchParameters>(size)
        }
    }
}
