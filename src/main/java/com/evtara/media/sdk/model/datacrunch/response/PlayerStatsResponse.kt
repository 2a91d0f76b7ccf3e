package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.dralanor.trikot.viewmodels.properties.Color
import com.evtara.media.sdk.model.configuration.serializer.ColorAsStringSerializer
import kotlinx.serialization.Serializable

/** A player's stats of a category as DataCrunch sends them: each stat's value, ranking and leader, by stat label. */
@Serializable
data class PlayerStatsResponse(
    @Serializable(with = ColorAsStringSerializer::class) val competitorColor: Color = Color.black,
    val category: String,
    val statCategoryDetails: Map<String, NextGenPlayerStatsResponse.Statistic> = emptyMap(),
) {
    /** The same stats in the Next Gen form the widgets read. */
    fun toNextGen() = NextGenPlayerStatsResponse(competitorColor, category, statCategoryDetails)
}
