package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.usecase.widgets.SoccerCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DataCrunch's cards of a soccer game, in game order, with the two teams.
 */
@Serializable
data class SoccerCardsResponse(
    @SerialName("homeCompetitor") val home: Competitor,
    @SerialName("awayCompetitor") val away: Competitor,
    val cards: List<SoccerCard> = emptyList(),
) {
    /**
     * The next-gen form the widgets read: the home team on top, each card converted.
     */
    fun toNextGen() = NextGenSoccerCardsResponse(
        topCompetitor = home,
        bottomCompetitor = away,
        cards = cards.map { it.toNextGen() },
    )
}
