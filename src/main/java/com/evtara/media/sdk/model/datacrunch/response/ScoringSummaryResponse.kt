package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * DataCrunch's scoring summary (also its game log): the two teams and the plays grouped by period.
 * The JSON keys of the teams are homeCompetitor and awayCompetitor.
 */
@Serializable
@Instrumented
data class ScoringSummaryResponse(
    @SerialName("homeCompetitor") val home: Competitor,
    @SerialName("awayCompetitor") val away: Competitor,
    override val groupedPlays: Map<String, Period>? = null,
) : SealedScoringSummaryResponse, java.io.Serializable {

    @Serializable
    @Instrumented
    data class Period(
        val periodTitle: String? = null,
        val periodTitleFr: String? = null,
        val periodDetails: String? = null,
        val periodDetailsFr: String? = null,
        val homeScore: Int? = null,
        val awayScore: Int? = null,
        override val plays: List<PlayWithJsonObject> = emptyList(),
    ) : SealedScoringSummaryPeriod, java.io.Serializable {

        @Transient
        override val localizedPeriodTitle = LocalizeText(periodTitle.orDefault(), periodTitleFr.orDefault(periodTitle.orEmpty()))

        @Transient
        override val localizedPeriodDetails = LocalizeText(periodDetails.orDefault(), periodDetailsFr.orDefault(periodDetails.orEmpty()))
    }
}
