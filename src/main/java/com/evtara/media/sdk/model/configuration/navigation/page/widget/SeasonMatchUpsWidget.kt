package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The match-ups of a season: a team's games against its opponent (COMPETITOR, by the competitor's id) or the
 * event's season series (SEASON, by the event's id), as responseType says.
 */
@Serializable
@SerialName(SeasonMatchUpsWidget.TYPE_NAME)
data class SeasonMatchUpsWidget(
    val url: String,
    val responseType: WidgetResponseDataType = WidgetResponseDataType.SEASON,
) : Widget() {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    enum class WidgetResponseDataType {
        COMPETITOR,
        SEASON,
    }

    companion object {
        const val TYPE_NAME = "SeasonMatchUps"
    }
}
