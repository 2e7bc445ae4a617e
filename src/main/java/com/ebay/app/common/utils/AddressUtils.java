/*
 * Declares, in an otherwise empty holder class, what a market supplies to check and trim house
 * numbers and postal codes.
 */
package com.ebay.app.common.utils;

public class AddressUtils {
    /**
     * A market's rules for showing addresses.
     */
    public interface AddressFormatter {
        String removeHouseNumber(String address);

        boolean hasHouseNumber(String address);

        boolean containsPostalCode(String address);

        String formatPostal(String postal);
    }
}
