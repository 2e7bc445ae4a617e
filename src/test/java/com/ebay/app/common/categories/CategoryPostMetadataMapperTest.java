/*
 * Checks that CategoryPostMetadataMapper turns raw category metadata into the rules the ad-posting
 * form uses: attributes, ad types, address and contact fields, length limits, price rules and
 * policy text. raw() builds one fully filled input, and the first test compares each mapped
 * section with it. The second test shows where the post config overrides the raw values and what a
 * null input maps to.
 */
package com.ebay.app.common.categories;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ebay.app.common.categories.models.CategoryPostMetadata;
import com.ebay.app.common.categories.models.PolicyRequired;
import com.ebay.app.common.categories.models.RawMetaData;
import com.ebay.app.common.categories.models.RawMetaData.RawAddress;
import com.ebay.app.common.categories.models.RawMetaData.RawAmount;
import com.ebay.app.common.categories.models.RawMetaData.RawField;
import com.ebay.app.common.categories.models.RawMetaData.RawPrice;
import com.ebay.app.common.categories.models.RawMetaData.RawSize;
import com.ebay.app.common.categories.models.RawMetaData.RawValues;
import com.ebay.app.common.categories.models.RawPolicyRequired;
import com.ebay.app.common.models.AttributeData;
import com.ebay.app.common.models.AttributeMapper;
import com.ebay.app.postAd.config.DefaultPostConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryPostMetadataMapperTest {
    /**
     * Returns a new object on every call, so the second test can change its price types without
     * touching the input of the first test.
     */
    private static RawMetaData raw() {
        RawMetaData raw = new RawMetaData();
        raw.setAttributes(singletonList(new RawMetaData.RawAttribute("fuel", "required", asList("petrol", "diesel"))));
        raw.setAdTypes(new RawValues(asList("OFFER", "WANTED"), "required"));
        // The three fields map, in order, to street, zip and full address, as the assertions
        // further down show.
        raw.setAddress(new RawAddress("optional", new RawField("optional"), new RawField("required"), new RawField("optional")));
        raw.setEmail(new RawField("required"));
        raw.setPhone(new RawField("optional"));
        raw.setPosterContactName(new RawField("required"));
        raw.setTitle(new RawSize(5, 70));
        raw.setDescription(new RawSize(10, 4000));
        raw.setPrice(new RawPrice(new RawValues(asList("FIXED", "NEGOTIABLE"), "optional"), new RawAmount("required", 8, 2)));
        raw.setPriceFrequency(new RawValues(singletonList("MONTHLY"), "optional"));
        // The null subtitle and the null entry in the text list are there to exercise the mapper:
        // the expected result has "" for the subtitle and only "No pets" in the list.
        raw.setPolicyRequired(new RawPolicyRequired("Rules", null,
                asList(new RawPolicyRequired.RawPolicyText("No pets"), null)));
        return raw;
    }

    @Test
    public void mapsEverySectionOfTheCategoryMetadata() {
        // mapFromRaw returns a more general type, so its result is cast to read the post-specific
        // getters.
        CategoryPostMetadata m = (CategoryPostMetadata) new CategoryPostMetadataMapper().mapFromRaw(raw());
        assertEquals(singletonList(new AttributeData("fuel", "required", asList("petrol", "diesel"))), m.getAttributesList());
        assertEquals(asList("OFFER", "WANTED"), m.getAdTypes());
        assertEquals("required", m.isAdTypeSupported());
        assertEquals("optional", m.isAddressSupported());
        assertEquals("optional", m.isStreetSupported());
        assertEquals("required", m.isZipSupported());
        assertEquals("optional", m.isFullAddressSupported());
        assertEquals("required", m.isEmailSupported());
        assertEquals("optional", m.isPhoneSupported());
        assertEquals("required", m.isPosterContactNameSupported());
        // The four limits are compared as one list, in the order title minimum, title maximum,
        // description minimum, description maximum.
        assertEquals(asList(5, 70, 10, 4000), asList(m.getMinTitleLength(), m.getMaxTitleLength(),
                m.getMinDescriptionLength(), m.getMaxDescriptionLength()));
        assertEquals(asList("FIXED", "NEGOTIABLE"), m.getPriceTypes());
        assertEquals("optional", m.isPriceTypeSupported());
        assertEquals(asList(8, 2), asList(m.getIntegerDigits(), m.getFractionDigits()));
        assertEquals(singletonList("MONTHLY"), m.getPriceFrequency());
        assertEquals("optional", m.isPriceFrequencySupported());
        assertEquals(new PolicyRequired("Rules", "", singletonList("No pets"), false), m.getPolicyRequired());
    }

    @Test
    public void postConfigRulesAndNullInput() {
        // An anonymous subclass whose initializer block sets config fields before the mapper reads
        // them.
        DefaultPostConfig config = new DefaultPostConfig() {
            {
                fullAddressRequired = true;
                defaultPriceType = "SWAP";
            }
        };
        RawMetaData raw = raw();
        // An empty list of price types makes the mapper fall back to the config's default price
        // type.
        raw.getPrice().setPriceTypes(new RawValues(emptyList(), "optional"));
        CategoryPostMetadata m = new CategoryPostMetadataMapper(new AttributeMapper(), config).toPostMetadata(raw);
        // The config's fullAddressRequired turns the raw "optional" into "required".
        assertEquals("required", m.isFullAddressSupported());
        assertEquals(singletonList("SWAP"), m.getPriceTypes());
        // When the default price type is used, that price type also becomes required, although the
        // raw input said "optional".
        assertEquals("required", m.isPriceTypeSupported());

        // A null input gives empty lists and nulls rather than an exception.
        CategoryPostMetadata empty = new CategoryPostMetadataMapper().toPostMetadata(null);
        assertEquals(emptyList(), empty.getAdTypes());
        assertEquals(emptyList(), empty.getPriceTypes());
        assertNull(empty.isFullAddressSupported());
        assertNull(empty.getPolicyRequired());
    }
}
