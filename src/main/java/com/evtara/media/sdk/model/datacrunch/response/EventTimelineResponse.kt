package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DataCrunch's timeline of an event: its marks (goals, cards, substitutions...) in game order, each
 * with the player it names. The next-gen form is NextGenEventTimelineResponse.
 */
@Serializable
@Instrumented
data class EventTimelineResponse(
    val eventId: Int,
    @SerialName("homeCompetitor") val home: Competitor? = null,
    @SerialName("awayCompetitor") val away: Competitor? = null,
    val eventMarkings: List<EventMarking> = emptyList(),
) {

    @Serializable
    @Instrumented
    data class EventMarking(
        val type: String? = null,
        val period: Int? = null,
        val minutes: Int? = null,
        val seconds: Int? = null,
        val competitorId: Int? = null,
        val player: Player? = null,
    ) {

        @Serializable
        @Instrumented
        data class Player(
            val playerId: Int = -1,
            val firstName: String = "",
            val lastName: String = "",
            val seoIdentifier: String? = null,
        )
    }
}
