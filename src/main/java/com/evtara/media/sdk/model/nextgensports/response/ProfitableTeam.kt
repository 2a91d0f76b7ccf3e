package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable

/**
 * One row of the most profitable teams ranking: the team, its betting record and its
 * profitability (money line / spread, over and under), as the server formats them.
 */
@Serializable
data class ProfitableTeam(
    val rank: Int? = null,
    val competitor: Competitor,
    val bettingRecord: String? = null,
    val winPercent: String = "",
    val unitProfitability: String? = null,
    val overUnitProfitability: String? = null,
    val underUnitProfitability: String? = null,
    val isPlaying: Boolean = false,
) {
    @Serializable
    data class Competitor(
        val competitorId: Int? = null,
        val seoIdentifier: String? = null,
        val seoIdentifierFr: String? = null,
        val shortName: String? = null,
        val shortNameFr: String? = null,
    ) {
        val localizedSeoIdentifier: LocalizeText
            get() = LocalizeText(seoIdentifier.orDefault(), seoIdentifierFr ?: seoIdentifier.orDefault())

        val localizedShortName: LocalizeText
            get() = LocalizeText(shortName.orDefault(), shortNameFr ?: shortName.orDefault())
    }
}
