package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The next-gen scoring summary: teams are named top and bottom (already in display order) and the
 * plays are grouped by period. Each text has an English and a French field.
 */
@Serializable
@Instrumented
data class NextGenScoringSummaryResponse(
    private val topShortName: String? = null,
    private val topShortNameFr: String? = null,
    private val bottomShortName: String? = null,
    private val bottomShortNameFr: String? = null,
    val topScoringTeam: ScoringTeam? = null,
    val bottomScoringTeam: ScoringTeam? = null,
    override val groupedPlays: Map<String, Period>? = null,
) : SealedScoringSummaryResponse {

    @Transient
    val localizedTopShortName = LocalizeText(topShortName.orDefault(), topShortNameFr.orDefault(topShortName.orEmpty()))

    @Transient
    val localizedBottomShortName = LocalizeText(bottomShortName.orDefault(), bottomShortNameFr.orDefault(bottomShortName.orEmpty()))

    @Serializable
    data class ScoringTeam(
        val competitorId: Int,
        private val seoIdentifier: String? = null,
        private val seoIdentifierFr: String? = null,
    ) {
        @Transient
        val localizedSeoIdentifier = LocalizeText(seoIdentifier.orDefault(), seoIdentifierFr.orDefault(seoIdentifier.orEmpty()))
    }

    @Serializable
    data class Period(
        private val periodTitle: String? = null,
        private val periodTitleFr: String? = null,
        private val periodDetails: String? = null,
        private val periodDetailsFr: String? = null,
        val topScore: Int? = null,
        val bottomScore: Int? = null,
        override val plays: List<Play> = emptyList(),
    ) : SealedScoringSummaryPeriod {

        @Transient
        override val localizedPeriodTitle = LocalizeText(periodTitle.orDefault(), periodTitleFr.orDefault(periodTitle.orEmpty()))

        @Transient
        override val localizedPeriodDetails = LocalizeText(periodDetails.orDefault(), periodDetailsFr.orDefault(periodDetails.orEmpty()))
    }

    /**
     * A play without an id has an empty optionalPlayId. The scoring team is named by competitorId
     * and by its SEO id (null when absent).
     */
    @Serializable
    data class Play(
        @SerialName("playId")
        val optionalPlayId: String = "",
        val competitorId: Int? = null,
        private val competitorSeoId: String? = null,
        private val competitorSeoIdFr: String? = null,
        val primaryColor: String? = null,
        @SerialName("playType")
        private val rawPlayType: String? = null,
        private val playTitle: String? = null,
        private val playTitleFr: String? = null,
        private val playDetails: String? = null,
        private val playDetailsFr: String? = null,
        private val formattedTime: String? = null,
        private val formattedTimeFr: String? = null,
        val time: String? = null,
        val topScore: Int? = null,
        val bottomScore: Int? = null,
        @SerialName("shootout")
        override val isShootout: Boolean = false,
        override val goal: Boolean? = null,
        val conversionData: ConversionData? = null,
    ) : SealedScoringSummaryPlay {

        @Transient
        val localizedCompetitorSeoId: LocalizeText? = competitorSeoId?.let { LocalizeText(it, competitorSeoIdFr ?: it) }

        @Transient
        val type: GamePlay.Type = GamePlay.Type.fromKey(rawPlayType)

        @Transient
        val localizedPlayTitle = LocalizeText(playTitle.orDefault(), playTitleFr.orDefault(playTitle.orEmpty()))

        @Transient
        val localizedPlayDetails = LocalizeText(playDetails.orDefault(), playDetailsFr.orDefault(playDetails.orEmpty()))

        @Transient
        val localizedFormattedTime = LocalizeText(formattedTime.orDefault(), formattedTimeFr.orDefault(formattedTime.orEmpty()))
    }

    /**
     * The conversion attempt that follows a play, e.g. the extra point after a touchdown.
     */
    @Serializable
    data class ConversionData(
        private val playTitle: String? = null,
        private val playTitleFr: String? = null,
        private val playDetails: String? = null,
        private val playDetailsFr: String? = null,
    ) {
        @Transient
        val localizedPlayTitle = LocalizeText(playTitle.orDefault(), playTitleFr.orDefault(playTitle.orEmpty()))

        @Transient
        val localizedPlayDetails = LocalizeText(playDetails.orDefault(), playDetailsFr.orDefault(playDetails.orEmpty()))
    }
}
