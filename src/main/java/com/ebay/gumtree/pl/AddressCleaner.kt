/*
 * Detects and removes house numbers from comma-separated address strings. Both public checks split
 * the text on commas, drop trailing empty pieces and test each trimmed piece against one regex.
 * Removal strips matches only from the first two pieces and rejoins all pieces with a comma and a
 * space. Postal codes are never detected and are returned unchanged.
 */
package com.ebay.gumtree.pl

import com.ebay.app.common.utils.AddressUtils
import java.util.regex.Pattern

class AddressCleaner : AddressUtils.AddressFormatter {

    /**
     * Matches a space and digits at the end of a piece, optionally followed by one more character
     * of any kind, so both " 12" and " 5a" match.
     */
    private val houseNumberPattern = Pattern.compile(
        "(\\s[0-9]+.$)|(\\s[0-9]+$)|(\\s[0-9]+\\/?[^-][0-9]+$)",
        Pattern.CASE_INSENSITIVE
    )

    override fun removeHouseNumber(address: String): String {
        // Example: "Main 12, City" splits into "Main 12" and " City", the first piece loses " 12",
        // the second is only trimmed, and the join gives "Main, City".
        return if (hasHouseNumber(address)) normalizeParts(address).trim() else address
    }

    override fun hasHouseNumber(address: String): Boolean {
        if (address.isBlank()) return false
        return containsHouseNumber(address)
    }

    override fun containsPostalCode(address: String): Boolean {
        return false
    }

    override fun formatPostal(postal: String): String {
        return postal
    }

    private fun normalizeParts(text: String): String {
        val parts = splitAddressParts(text)

        val transformed = parts.mapIndexed { index, part ->
            when {
                index < 2 -> stripHouseNumber(part) // house numbers are only stripped from the first two parts
                else -> part.trim()
            }
        }

        return transformed.joinToString()
    }

    private fun containsHouseNumber(text: String): Boolean {
        return splitAddressParts(text).any { matchesHouseNumber(it) }
    }

    private fun splitAddressParts(text: String): Array<String> {
        // Trailing empty pieces are dropped, so "Main 12," yields the single piece "Main 12".
        return text.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    private fun matchesHouseNumber(part: String): Boolean {
        return houseNumberPattern.matcher(part.trim()).find()
    }

    private fun stripHouseNumber(part: String): String {
        return houseNumberPattern.matcher(part.trim()).replaceAll("")
    }
}
