/*
 * Holds the optional display values for one promotion package; every field defaults to null, so
 * callers can supply any subset.
 */
package com.evtara.media.sdk.usecase.promotion

import com.evtara.media.sdk.resource.ZenvaZoImageResources

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields missing from the input take their null defaults, and
 * ZenvaZoImageResources needs its own serializer.
 */
@Serializable
data class PromotionPackageViewData(
    val packageLogo: ZenvaZoImageResources? = null,
    val packageDescription: String? = null,
    val packagePriceTopLabel: String? = null,
    val packagePriceLabel: String? = null,
    val packagePriceSuffix: String? = null,
    val packageAccessibilityLabel: String? = null,
)
