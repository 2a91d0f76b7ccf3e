package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A team's transactions by player; the team page shows them in sections by their raw date.
 */
@Serializable
data class TransactionsResponse(
    val playerTransactions: Map<String, List<PlayerTransaction>> = emptyMap(),
) {
    @Serializable
    data class PlayerTransaction(
        val id: String,
        val playerId: Int,
        val playerSeoId: String? = null,
        val playerName: String = "",
        val competitorId: Int? = null,
        val date: String = "",
        val position: String? = null,
        val positionFr: String? = null,
        val type: String? = null,
        val typeFr: String? = null,
    ) {
        @Transient
        val localizedPosition: LocalizeText = LocalizeText(position.orDefault(), positionFr.orDefault(position ?: ""))

        @Transient
        val localizedType: LocalizeText = LocalizeText(type.orDefault(), typeFr.orDefault(type ?: ""))
    }
}
