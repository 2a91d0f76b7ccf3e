package com.evtara.media.sdk.helper.ads

import com.evtara.media.sdk.extensions.toAdInsertions
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.usecase.viewdata.AdInsertion
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Resolves [AdPlacement] data, preferring page placements over app configuration.
 */
@Instrumented
object AdvertisementsChoiceHelper {
    /**
     * First placement from page overrides when the list is non-empty; otherwise the first placement
     * for [pageType] from app configuration, if any.
     */
    fun pickAdPlacement(
        pageAdPlacements: List<AdPlacement>,
        advertisementConfig: AdvertisementConfiguration?,
        pageType: String?,
    ): AdPlacement? =
        when {
            // A non-empty page list always wins, even when the configuration also has placements
            // for pageType.
            pageAdPlacements.isNotEmpty() -> pageAdPlacements.first()
            // Without a configuration or a page type there is nothing to look up, so no placement
            // is chosen.
            advertisementConfig == null || pageType == null -> null
            else -> advertisementConfig.placementForPageType(pageType)?.firstOrNull()
        }

    /**
     * Effective insertion list, with the same page-override vs config fallback as [pickAdPlacement]:
     * page entries win; otherwise the placements for [pageType] from app configuration are used,
     * or an empty list when there are none.
     */
    fun pickEffectiveInsertionList(
        pageAdPlacements: List<AdPlacement>,
        advertisementConfig: AdvertisementConfiguration?,
        pageType: String?,
    ): List<AdInsertion> =
        when {
            // All page placements are converted here, unlike pickAdPlacement, which keeps only the
            // first.
            pageAdPlacements.isNotEmpty() -> pageAdPlacements.toAdInsertions()
            advertisementConfig == null || pageType == null -> emptyList()
            else -> advertisementConfig.placementForPageType(pageType)?.toAdInsertions().orEmpty()
        }
}
