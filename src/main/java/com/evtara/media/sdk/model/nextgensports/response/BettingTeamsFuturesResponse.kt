package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One team's futures odds (the league's futures come as a list of these): the team with its
 * conference and division, and per future (label) the opening and current lines of its bet.
 */
@Serializable
data class BettingTeamsFuturesResponse(
    val competitor: Competitor,
    val odds: List<TeamOdds> = emptyList(),
) {
    @Serializable
    data class Competitor(
        val competitorId: Int,
        val name: String? = null,
        private val seoIdentifier: String? = null,
        private val seoIdentifierFr: String? = null,
        private val conferenceName: String? = null,
        private val conferenceNameFr: String? = null,
        private val divisionName: String? = null,
        private val divisionNameFr: String? = null,
    ) {
        @Transient
        val localizeSeoIdentifier = LocalizeText(seoIdentifier.orDefault(), seoIdentifierFr.orDefault(seoIdentifier.orEmpty()))

        @Transient
        val localizeConferenceName = LocalizeText(conferenceName.orDefault(), conferenceNameFr.orDefault(conferenceName.orEmpty()))

        @Transient
        val localizeDivisionName = LocalizeText(divisionName.orDefault(), divisionNameFr.orDefault(divisionName.orEmpty()))
    }

    @Serializable
    data class TeamOdds(
        val marketId: String,
        val betId: Int,
        private val label: String? = null,
        private val labelFr: String? = null,
        private val openingLine: String? = null,
        private val openingLineFr: String? = null,
        private val currentLine: String? = null,
        private val currentLineFr: String? = null,
    ) {
        @Transient
        val localizeLabel = LocalizeText(label.orDefault(), labelFr.orDefault(label.orEmpty()))

        @Transient
        val localizeOpeningLine = LocalizeText(openingLine.orDefault(), openingLineFr.orDefault(openingLine.orEmpty()))

        @Transient
        val localizeCurrentLine = LocalizeText(currentLine.orDefault(), currentLineFr.orDefault(currentLine.orEmpty()))
    }
}
