/*
 * Holds the texts and goal image for one scoring summary row. These are a first column, a play and
 * its conversion play, each with a title and a description, and the two team scores with a
 * separator between them. Every field defaults to an empty string or to no image.
 */
package com.evtara.media.sdk.usecase.widgets

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ScoringSummaryColumnsData(
    val firstColumnText: String = "",
    val playTitle: String = "",
    val playDescription: String = "",
    val conversionPlayTitle: String = "",
    val conversionPlayDescription: String = "",
    val firstTeamScore: String = "",
    val teamSeparator: String = "",
    val secondTeamScore: String = "",
    val goalImageResource: TrikotImageResource = TrikotImageResource.none
) {
    companion object {
        /**
         * Takes nullable values and maps each null to an empty string. For example, a call with
         * playTitle = null stores "" rather than null, so the fields are never null. The goal
         * image is passed through unchanged.
         */
        operator fun invoke(
            firstColumnText: String? = null,
            playTitle: String? = null,
            playDescription: String? = null,
            conversionPlayTitle: String? = null,
            conversionPlayDescription: String? = null,
            firstTeamScore: String? = null,
            teamSeparator: String? = null,
            secondTeamScore: String? = null,
            goalImageResource: TrikotImageResource = TrikotImageResource.none
        ) = ScoringSummaryColumnsData(
            firstColumnText ?: "",
            playTitle ?: "",
            playDescription ?: "",
            conversionPlayTitle ?: "",
            conversionPlayDescription ?: "",
            firstTeamScore ?: "",
            teamSeparator ?: "",
            secondTeamScore ?: "",
            goalImageResource
        )
    }
}
