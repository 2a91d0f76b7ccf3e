package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The season stats per period widget: for each sport, the stats and periods to pick from. */
@Serializable
@SerialName(SeasonStatsPerPeriodConfiguration.TYPE_NAME)
data class SeasonStatsPerPeriodConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<SeasonStatsPerPeriodConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val stats: List<Option> = emptyList(),
        val periods: List<Option> = emptyList(),
    ) : WidgetsSportConfiguration, java.io.Serializable {
        /** A choice offered by the widget; the default one is selected first. */
        @Serializable
        data class Option(
            val title: String = "",
            val value: String? = null,
            val default: Boolean? = null,
        ) : java.io.Serializable
    }

    companion object {
        const val TYPE_NAME = "SeasonStatsPerPeriod"
    }
}
