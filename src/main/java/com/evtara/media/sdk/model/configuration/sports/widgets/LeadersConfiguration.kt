package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The league leaders widget: for each sport, the categories it lists, in order. */
@Serializable
@SerialName(LeadersConfiguration.TYPE_NAME)
data class LeadersConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<LeadersConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val statistics: List<Statistic> = emptyList(),
    ) : WidgetsSportConfiguration, java.io.Serializable {
        /** A leaders category by its name in the feed, shown under its short name. */
        @Serializable
        data class Statistic(
            val name: String,
            val shortName: String? = null,
        ) : java.io.Serializable
    }

    companion object {
        const val TYPE_NAME = "Leaders"
    }
}
