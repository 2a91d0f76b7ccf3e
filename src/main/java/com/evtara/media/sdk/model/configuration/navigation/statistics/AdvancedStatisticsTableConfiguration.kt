package com.evtara.media.sdk.model.configuration.navigation.statistics

import kotlinx.serialization.Serializable

/**
 * An event's advanced statistics: where the players' stats are read, the tables they are shown
 * in, and where the teams' totals row is read, when the event has one.
 */
@Serializable
data class AdvancedStatisticsTableConfiguration(
    val url: String,
    val tables: List<StatisticsTableConfiguration>,
    val totalsRowUrl: String? = null,
) : java.io.Serializable
