package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Legacy injuries of one team. The league list groups the injuries by their day; the team page
 * reads them in the next-gen shape (toNextGen).
 */
@Serializable
data class InjuriesResponse(
    val competitor: Competitor,
    val playerInjuries: List<Injury> = emptyList(),
) {
    @Serializable
    data class Injury(
        val competitorId: Int? = null,
        val player: Player? = null,
        val date: String = "",
        val status: String? = null,
        val statusFr: String? = null,
        val description: String? = null,
        val descriptionFr: String? = null,
    ) {
        @Transient
        val localizedStatus: LocalizeText = LocalizeText(
            status.orDefault(),
            statusFr.orDefault(status ?: ""),
        )

        @Transient
        val localizedDescription: LocalizeText = LocalizeText(
            description.orDefault(),
            descriptionFr.orDefault(description ?: ""),
        )

        fun toNextGen() = NextGenTeamInjuriesResponse.Injury(
            competitorId = competitorId,
            player = player,
            date = date,
            status = status,
            statusFr = statusFr,
            description = description,
            descriptionFr = descriptionFr,
        )
    }

    fun toNextGen() = NextGenTeamInjuriesResponse(
        competitor = competitor,
        playerInjuries = playerInjuries.map { it.toNextGen() },
    )
}
