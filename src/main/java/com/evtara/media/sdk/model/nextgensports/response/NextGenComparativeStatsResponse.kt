package com.evtara.media.sdk.model.nextgensports.response

import kotlinx.serialization.Serializable

/**
 * The compared stats of the two teams of an event, top and bottom.
 */
@Serializable
data class NextGenComparativeStatsResponse(
    val stats: Stats,
) {
    @Serializable
    data class Stats(
        val top: NextGenCompetitorStats,
        val bottom: NextGenCompetitorStats,
    )
}

/** The two teams' stats of a [NextGenComparativeStatsResponse], under the name the widget mappers build it by. */
typealias NextGenComparativeStats = NextGenComparativeStatsResponse.Stats
