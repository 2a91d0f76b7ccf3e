/*
 * Holds the two brand instances that Brand's methods compare against when choosing a language,
 * locale or external brand mapping. Each lists its SKUs and lower-case call letters, which
 * isBroadcasterOfAtLeastOneOf needs because it lower-cases only its input.
 */
package com.evtara.media.sdk.brand

import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_RDS
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_RDS1
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_RDS2
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_RDS_INFO
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_TSN
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_TSN1
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_TSN2
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_TSN3
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_TSN4
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_TSN5
import com.evtara.media.sdk.brand.Brand.Companion.BROADCAST_TSN_PLUS
import com.evtara.media.sdk.brand.Brand.Companion.RDS_CODE
import com.evtara.media.sdk.brand.Brand.Companion.TSN_CODE
import com.evtara.media.sdk.brand.Brand.ProductSKU
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import kotlin.jvm.JvmField

object Brands {

    @JvmField
    val TSN = Brand(
        code = TSN_CODE,
        productSkus = listOf(ProductSKU.TSN, ProductSKU.TSN2, ProductSKU.TSN_PLUS),
        broadcastCallLetters = listOf(BROADCAST_TSN, BROADCAST_TSN1, BROADCAST_TSN2, BROADCAST_TSN3, BROADCAST_TSN4, BROADCAST_TSN5, BROADCAST_TSN_PLUS),
        locale = LocaleIdentifier.EN_CA,
        capiDestination = "tsn_digital",
        oneTrustEnabled = true,
        branchAttributionLevel = Brand.BranchAttributionLevel.FULL
    )

    /**
     * Matched in Brand's when branches to pick French playback, the French Klock locale and the
     * RDS mappings. It has no BROADCAST_TSN_PLUS, so supportsTsnPlus returns false.
     */
    @JvmField
    val RDS = Brand(
        code = RDS_CODE,
        productSkus = listOf(ProductSKU.RDS, ProductSKU.RDS2, ProductSKU.RDS_INFO),
        broadcastCallLetters = listOf(BROADCAST_RDS, BROADCAST_RDS1, BROADCAST_RDS2, BROADCAST_RDS_INFO),
        locale = LocaleIdentifier.FR_CA,
        capiDestination = "rds_digital",
        oneTrustEnabled = true,
        branchAttributionLevel = Brand.BranchAttributionLevel.FULL
    )
}
