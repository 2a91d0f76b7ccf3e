package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Score by period of both teams of an event. Each team keeps its periods as raw JSON objects, so
 * the selected tab (any stat key of a period) can be read from them.
 */
@Serializable
data class ScoreByPeriodResponse(
    val home: Team,
    val away: Team,
) {
    /**
     * @property scoreByPeriodJson The periods of the team, by key, each as its JSON object.
     */
    @Serializable
    data class Team(
        val competitor: Competitor,
        @SerialName("scoreByPeriod")
        val scoreByPeriodJson: Map<String, JsonObject> = emptyMap(),
        val extraInfo: ExtraInfo? = null,
    ) {
        @Serializable
        data class ExtraInfo(
            val extraInfo: String? = null,
            val extraInfoFr: String? = null,
        ) {
            /** The footer text in both languages (empty when missing). */
            val localizedFooterText: LocalizeText
                get() = LocalizeText(extraInfo.orDefault(), extraInfoFr.orDefault())
        }

        /**
         * The periods decoded; keys are kept.
         */
        fun getScoreByPeriod(json: Json): Map<String, Period> =
            scoreByPeriodJson.mapValues { (_, value) -> json.decodeFromJsonElement(Period.serializer(), value) }
    }

    /**
     * One period of a team: its number and title, and for baseball the runs, hits and errors.
     */
    @Serializable
    data class Period(
        val period: Int = 0,
        val periodTitle: String? = null,
        val periodTitleFr: String? = null,
        val score: String? = null,
        val hits: Int? = null,
        val errors: Int? = null,
    ) {
        val localizedPeriodTitle: LocalizeText
            get() = LocalizeText(periodTitle.orDefault(), periodTitleFr.orDefault())
    }
}
