package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The match-ups widget: for each sport, the team stats it compares. */
@Serializable
@SerialName(MatchUpsConfiguration.TYPE_NAME)
data class MatchUpsConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<MatchUpsConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val stats: List<Stat> = emptyList(),
    ) : WidgetsSportConfiguration, java.io.Serializable {
        /** A compared stat: its label and the feed keys whose values are joined with "-". */
        @Serializable
        data class Stat(
            val name: String,
            val values: List<String> = emptyList(),
        ) : java.io.Serializable
    }

    companion object {
        const val TYPE_NAME = "MatchUps"
    }
}
