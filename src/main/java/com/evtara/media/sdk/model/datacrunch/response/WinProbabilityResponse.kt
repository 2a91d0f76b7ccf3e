package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DataCrunch's win probability of a game: one point per play or clock tick, in game order. A
 * point's winProbability is in thousandths (625 is 62.5%) for the competitor it names; its clock is
 * minutes and seconds within its period.
 */
@Serializable
@Instrumented
data class WinProbabilityResponse(
    val seasonType: SeasonType = SeasonType.REGULAR,
    @SerialName("homeCompetitor") val home: Competitor? = null,
    @SerialName("awayCompetitor") val away: Competitor? = null,
    val probabilities: List<WinProbability> = emptyList(),
) : java.io.Serializable {

    @Serializable
    enum class SeasonType {
        @SerialName("preseason") PRESEASON,
        @SerialName("regular") REGULAR,
        @SerialName("playoffs") PLAYOFFS,
    }

    /**
     * A notable play, when the point has one, is given whole in play.
     */
    @Serializable
    @Instrumented
    data class WinProbability(
        val period: Int = 0,
        val minutes: Int = 0,
        val seconds: Int = 0,
        val winProbability: Int = 0,
        val competitorId: Int? = null,
        val play: GamePlay? = null,
    ) : java.io.Serializable
}
