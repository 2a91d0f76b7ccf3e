/*
 * Holds ad network settings, per-page-type ad placements, ad sizes and article placement indexes,
 * all defaulting to empty or null, and finds a page type's placements regardless of letter case.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class AdvertisementConfiguration(
    val adMob: AdMobAdvertisement? = null,
    val amazonWrapper: AmazonWrapperAdvertisement? = null,
    val magnite: MagnitePrebidAdvertisement? = null,
    val defaultAdPlacements: Map<String, List<AdPlacement>> = mapOf(),
    val adSizes: Map<String, AdSize> = mapOf(),
    val articleAdPlacementIndexes: List<Int> = listOf(),
    val feedDefaultAdUnitTemplate: String = "/{page}/landingpage/na_home"
) : java.io.Serializable {
    /**
     * Lowercases both the keys and the query, so "Home" matches "home". If two keys differ only in
     * case, the later one in the map's iteration order wins. Returns null when nothing matches.
     */
    internal fun placementForPageType(pageType: String): List<AdPlacement>? =
        defaultAdPlacements.mapKeys { it.key.lowercase() }[pageType.lowercase()]
}
