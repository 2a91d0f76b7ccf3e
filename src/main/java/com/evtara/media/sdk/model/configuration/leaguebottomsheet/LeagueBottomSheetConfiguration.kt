/*
 * Holds the advertising settings for the league bottom sheet: one optional ad plus a list of
 * placements, both empty by default.
 */
package com.evtara.media.sdk.model.configuration.leaguebottomsheet

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
internal data class LeagueBottomSheetConfiguration(
    val adInfo: AdInfo.Ad? = null,
    val adPlacements : List<AdPlacement> = emptyList(),
)
