/*
 * Kotlinx serialization model of a player activity report, holding transactions, awards and an
 * optional scouting report. Every field has a default, so a missing JSON key decodes to an empty
 * string, an empty list, zero or null.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Instrumented
data class PlayerActivityReportResponse(
    val id: String = "",
    val competitorId: Int? = null,
    val playerId: Int? = null,
    val playerSeoIdentifier: String? = null,
    @SerialName("playerTransactions")
    val playerActivityReport: List<PlayerActivity> = listOf(),
    val playerAwards: List<PlayerAward> = listOf(),
    val playerScoutingReport: PlayerScoutingReport? = null,
) {

    @Serializable
    @Instrumented
    data class PlayerActivity(
        val date: String = "",
        private val description: String = "",
        private val descriptionFr: String = ""
    ) {
        /**
         * Transient keeps this out of the JSON; it is built at construction from the two private
         * description fields, pairing English and French text.
         */
        @Transient
        val localizedDescription =
            LocalizeText(en = description, fr = descriptionFr)
    }

    @Serializable
    @Instrumented
    data class PlayerAward(
        val season: String = "",
        val description: String = "",
        val sortOrder: Int = 0
    )

    @Serializable
    @Instrumented
    data class PlayerScoutingReport(
        val assets: String? = null,
        val careerPotential: String? = null,
        val flaws: String? = null
    )
}
