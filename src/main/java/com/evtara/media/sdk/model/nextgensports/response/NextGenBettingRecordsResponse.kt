package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable

/**
 * The betting records of the two teams of an event (money line, spread, over/under), top team
 * and bottom team.
 */
@Serializable
data class NextGenBettingRecordsResponse(
    val topCompetitor: Competitor? = null,
    val bottomCompetitor: Competitor? = null,
    val moneyLine: Records? = null,
    val spread: Records? = null,
    val overUnder: Records? = null,
) {
    @Serializable
    data class Competitor(
        val seoIdentifier: String? = null,
        val name: String? = null,
        val nameFr: String? = null,
        val shortName: String? = null,
        val shortNameFr: String? = null,
    ) {
        val localizeName: LocalizeText
            get() = LocalizeText(name.orDefault(), nameFr ?: name.orDefault())

        val localizeShortName: LocalizeText
            get() = LocalizeText(shortName.orDefault(), shortNameFr ?: shortName.orDefault())
    }

    /**
     * One kind of record for both teams, by record key (home, away, last 10, ...).
     */
    @Serializable
    data class Records(
        val top: Map<String, Record> = emptyMap(),
        val bottom: Map<String, Record> = emptyMap(),
    )

    /**
     * A record ("7-3"), with its counts: wins and losses, or overs and unders.
     */
    @Serializable
    data class Record(
        val id: String = "",
        val label: String? = null,
        val labelFr: String? = null,
        val bettingRecord: String? = null,
        val nbWins: Double? = null,
        val nbLosses: Double? = null,
        val nbOver: Double? = null,
        val nbUnder: Double? = null,
    ) {
        val localizeLabel: LocalizeText
            get() = LocalizeText(label.orDefault(), labelFr ?: label.orDefault())
    }
}
