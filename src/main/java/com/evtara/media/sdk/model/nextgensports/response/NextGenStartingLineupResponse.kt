/*
 * Serializable model of a starting-lineup response holding two competitor lineups, top and bottom,
 * each with an optional starter player and that starter's stats.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Player
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class NextGenStartingLineupResponse(
    val top: CompetitorLineup,
    val bottom: CompetitorLineup
) {
    @Serializable
    @Instrumented
    data class CompetitorLineup(
        val competitorId: Int,
        val seoIdentifier: String,
        val starter: Starter?,
        val primaryColor: String?
    )

    /**
     * When the stats key is absent, kotlinx.serialization uses the empty-map default instead of
     * failing to decode.
     */
    @Serializable
    @Instrumented
    data class Starter(
        val player: Player,
        val stats: Map<String, String> = emptyMap()
    )
}
