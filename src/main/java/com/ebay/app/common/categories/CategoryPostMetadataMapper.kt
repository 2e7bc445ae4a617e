/*
 * Builds a CategoryPostMetadata from raw category metadata by filling a builder field by field.
 * mapFromRaw casts its argument and passes it through mapRawMetadata to toPostMetadata. A null
 * input gives a builder default with nothing set. Each optional raw section sets its builder
 * fields only when that section is present, so any absent section leaves the builder's defaults in
 * place. The injected post config can force the full-address flag and supply a fallback price
 * type.
 */
package com.ebay.app.common.categories

import com.ebay.app.common.mappers.Mapper
import com.ebay.app.common.categories.models.CategoryPostMetadata
import com.ebay.app.common.categories.models.PolicyRequired
import com.ebay.app.common.categories.models.RawMetaData
import com.ebay.app.common.categories.models.RawPolicyRequired
import com.ebay.app.common.models.AttributeMapper
import com.ebay.app.postAd.config.DefaultPostConfig

class CategoryPostMetadataMapper(
    private val attributeMapper : AttributeMapper,
    private val postConfig : DefaultPostConfig
    ) : Mapper {

    /**
     * The no-argument constructor creates its own AttributeMapper and takes the shared config from
     * DefaultPostConfig.get().
     */
    @JvmOverloads constructor() : this(AttributeMapper(), DefaultPostConfig.get())

    /**
     * API model -> model
     */
    override fun mapFromRaw(o: Any?) = mapRawMetadata(o as RawMetaData?)

    /**
     * Map a [RawMetaData] to [CategoryPostMetadata].
     */
    fun mapRawMetadata(data: RawMetaData?) : CategoryPostMetadata = toPostMetadata(data)

    fun toPostMetadata(data: RawMetaData?): CategoryPostMetadata =
        if (data == null) CategoryPostMetadata.Builder().build() else buildPostMetadata(data)

    private fun buildPostMetadata(data: RawMetaData): CategoryPostMetadata =
        CategoryPostMetadata.Builder().run builder@{
            attributesList = attributeMapper.map(data)
            data.adTypes?.run {
                adTypes = supportedValues
                isAdTypeSupported = write
            }

            data.address?.run {
                isAddressSupported = write
                street?.run {
                    isStreetSupported = write
                }
                zipCode?.run {
                    isZipSupported = write
                }

                // This check runs only inside the address block, so without a raw address the
                // full-address flag keeps its default even when the config requires it.
                if(postConfig.isFullAddressRequired)
                    isFullAddressSupported = "required" // the config forces the full address to be required
                else {
                    fullAddress?.run {
                        isFullAddressSupported = write
                    }
                }
            }

            data.email?.run {
                isEmailSupported = write
            }

            data.phone?.run {
                isPhoneSupported = write
            }

            data.posterContactName?.run {
                isPosterContactNameSupported = write
            }

            data.title?.run {
                minTitleLength = minSize
                maxTitleLength = maxSize
            }

            data.description?.run {
                minDescriptionLength = minSize
                maxDescriptionLength = maxSize
            }

            data.price?.run {
                priceTypes?.let { rawPriceType ->
                    if(rawPriceType.supportedValues.isEmpty()) {
                        postConfig.defaultPriceType()?.let {
                            this@builder.priceTypes = listOf(it)
                            isPriceTypeSupported = amount.write
                        }
                    } else {
                        this@builder.priceTypes = rawPriceType.supportedValues
                        isPriceTypeSupported = rawPriceType.write
                    }
                }
                amount?.run {
                    integerDigits = digitsInteger
                    fractionDigits = digitsFraction
                }
            }

            data.priceFrequency?.run {
                priceFrequency = supportedValues
                isPriceFrequencySupported = write
            }

            policyRequired = data.policyRequired?.let { toPolicyRequired(it) }

            build()
        }

    /**
     * A missing title or description becomes an empty string, and null policy texts are dropped.
     * The last argument is always false.
     */
    private fun toPolicyRequired(required: RawPolicyRequired): PolicyRequired =
        PolicyRequired(
            required.title ?: "",
            required.description ?: "",
            required.policyTexts?.filterNotNull()?.map { it.mPolicyText } ?: listOf(),
            false
        )

}
