/*
 * Declares a resolver that maps category tags and an optional override path to ad unit, slot name
 * and ad positions, or null.
 */
package com.evtara.media.articles.bootstrap

interface AcAdvertisementResolver {
    fun resolveAdvertisement(
        tags: List<AcCategoryResolver.Tag>,
        overridePath: String?
    ): AcAdvertisementViewData?

    data class AcAdvertisementViewData(
        val adUnitId: String,
        val slotName: String,
        val adPositions: List<Int> = emptyList()
    )
}
