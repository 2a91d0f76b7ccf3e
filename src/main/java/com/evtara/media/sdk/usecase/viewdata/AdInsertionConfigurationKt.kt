/*
 * Builds ad unit IDs by joining a base ID with tags using "/". The base comes either directly or
 * from the AdMob settings in an AdvertisementConfiguration. After the base comes either one
 * override tag or the section and page tags.
 */
@file:JvmName("AdInsertionConfigurationKt")

package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.sdk.extensions.listOfNotEmpty
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration

internal fun buildOverridableAdUnitId(
    advertisementConfiguration: AdvertisementConfiguration?,
    tagOverride: String? = null,
    sectionTag: String? = null,
    pageTag: String? = null
): String {
    // A null configuration, missing AdMob settings, or an empty ID all yield an empty string.
    val baseAdUnit = advertisementConfiguration?.adMob?.adUnitID?.takeIf { it.isNotEmpty() }
    return if(baseAdUnit != null){
        buildOverridableAdUnitId(baseAdUnit, tagOverride, sectionTag, pageTag)
    } else {
        ""
    }
}

internal fun buildOverridableAdUnitId(
    baseAdUnitId: String,
    tagOverride: String? = null,
    sectionTag: String? = null,
    pageTag: String? = null
): String {
    // A non-empty override replaces both the section and page tags.
    return if(tagOverride.isNullOrEmpty()) {
        buildAdUnitId(baseAdUnitId, sectionTag, pageTag)
    } else {
        buildAdUnitId(baseAdUnitId, tagOverride)
    }
}

/**
 * Each piece loses one trailing slash before joining, so "a/" with part "b" gives "a/b", not
 * "a//b".
 */
fun buildAdUnitId(baseAdUnit: String, vararg parts: String?) =
    (listOf(baseAdUnit) + listOfNotEmpty(*parts))
        .joinToString(separator = "/") { it.removeSuffix("/")}
