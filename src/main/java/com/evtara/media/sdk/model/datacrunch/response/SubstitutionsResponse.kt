package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.response.NextGenSubstitutionsResponse
import com.evtara.media.sdk.usecase.widgets.Substitution
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DataCrunch's substitutions of a soccer game, in game order, with the two teams.
 */
@Serializable
data class SubstitutionsResponse(
    @SerialName("homeCompetitor") val home: Competitor,
    @SerialName("awayCompetitor") val away: Competitor,
    val substitutions: List<Substitution> = emptyList(),
) {
    /**
     * The next-gen form the widgets read: the home team on top, each substitution converted.
     */
    fun toNextGen() = NextGenSubstitutionsResponse(
        topCompetitor = home,
        bottomCompetitor = away,
        substitutions = substitutions.map { it.toNextGen() },
    )
}
