/*
 * Turns a two-team score-by-period payload into a ScoreByPeriodResponse. Each Team indexes its raw
 * period score objects by their "period" value, and the outer conversion chooses which team fills
 * the first slot and copies the shared extra info into both teams.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
@Instrumented
data class NextGenScoreByPeriodResponse(
    val top: Team,
    val bottom: Team,
    val extraInfo: String? = null,
    val extraInfoFr: String? = null
) {
    @Serializable
    @Instrumented
    data class Team(
        val competitor: Competitor,
        val periodScores: List<JsonObject>
    ) {
        /**
         * Period objects without a "period" field are keyed by an empty string, and when two
         * objects share a period the later one wins.
         */
        fun toDatacrunchResponse(extraInfo: String?, extraInfoFr: String?): ScoreByPeriodResponse.Team =
            ScoreByPeriodResponse.Team(
                competitor,
                periodScores.associateBy { it["period"]?.jsonPrimitive?.content ?: "" },
                ScoreByPeriodResponse.Team.ExtraInfo(extraInfo, extraInfoFr)
            )
    }

    /**
     * Puts top in the first slot when isHomeTeamSecond is true, otherwise bottom.
     */
    fun toDatacrunchResponse(isHomeTeamSecond: Boolean): ScoreByPeriodResponse {
        return ScoreByPeriodResponse(
            if (isHomeTeamSecond) top.toDatacrunchResponse(extraInfo, extraInfoFr) else bottom.toDatacrunchResponse(extraInfo, extraInfoFr),
            if (isHomeTeamSecond) bottom.toDatacrunchResponse(extraInfo, extraInfoFr) else top.toDatacrunchResponse(extraInfo, extraInfoFr)
        )
    }
}
