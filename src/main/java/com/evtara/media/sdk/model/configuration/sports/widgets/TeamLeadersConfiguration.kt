package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The team leaders widget: for each sport, the categories shown for each stats type. */
@Serializable
@SerialName(TeamLeadersConfiguration.TYPE_NAME)
data class TeamLeadersConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<TeamLeadersConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val statsType: Map<String, List<TeamLeadersStatTypeConfiguration>> = emptyMap(),
    ) : WidgetsSportConfiguration, java.io.Serializable

    companion object {
        const val TYPE_NAME = "TeamLeaders"
    }
}
