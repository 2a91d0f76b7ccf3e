package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import korlibs.time.DateTimeTz
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The previous match-ups of a game's two teams: each team's recent games and their games against
 * each other, with the betting results (moneyline, spread, over/under; read from their lowercase
 * keys, null when absent or unknown).
 */
@Serializable
data class NextGenPreviousMatchupsResponse(
    val topCompetitor: Competitor? = null,
    val bottomCompetitor: Competitor? = null,
    val topMatchUpList: List<Matchup>? = null,
    val bottomMatchUpList: List<Matchup>? = null,
    val headToHeadMatchUpList: List<Matchup>? = null,
) {
    @Serializable
    data class Competitor(
        val competitorId: Int? = null,
        val seoIdentifier: String? = null,
        private val shortName: String? = null,
        private val shortNameFr: String? = null,
    ) {
        @Transient
        val localizedShortName = LocalizeText(shortName.orDefault(), shortNameFr.orDefault(shortName.orEmpty()))
    }

    @Serializable
    data class Opponent(
        val competitorId: Int? = null,
        private val seoIdentifier: String? = null,
        private val seoIdentifierFr: String? = null,
        private val shortName: String? = null,
        private val shortNameFr: String? = null,
    ) {
        @Transient
        val localizedSeoIdentifier = LocalizeText(seoIdentifier.orDefault(), seoIdentifierFr.orDefault(seoIdentifier.orEmpty()))

        @Transient
        val localizedShortName = LocalizeText(shortName.orDefault(), shortNameFr.orDefault(shortName.orEmpty()))
    }

    /**
     * One game of a list: its date, whether the list's team was home, the score (top and bottom as
     * in the game), the opponent, the lines (spread, over/under) and who covered them.
     */
    @Serializable
    data class Matchup(
        val competitorId: Int? = null,
        @Serializable(DateTimeTzDeserializer::class)
        val date: DateTimeTz? = null,
        val isHome: Boolean? = null,
        val topScore: Int? = null,
        val bottomScore: Int? = null,
        val opponent: Opponent? = null,
        val spread: String? = null,
        val overUnder: String? = null,
        @SerialName("moneylineResult")
        private val rawMoneylineResult: String? = null,
        @SerialName("spreadResult")
        private val rawSpreadResult: String? = null,
        @SerialName("overUnderResult")
        private val rawOverUnderResult: String? = null,
        val moneylineResultCompetitor: Opponent? = null,
        val spreadResultCompetitor: Opponent? = null,
    ) {
        @Transient
        val moneylineResult = MoneylineResult.entries.firstOrNull { it.customKey.equals(rawMoneylineResult, ignoreCase = true) }

        @Transient
        val spreadResult = SpreadResult.entries.firstOrNull { it.customKey.equals(rawSpreadResult, ignoreCase = true) }

        @Transient
        val overUnderResult = OverUnderResult.entries.firstOrNull { it.customKey.equals(rawOverUnderResult, ignoreCase = true) }
    }
}
