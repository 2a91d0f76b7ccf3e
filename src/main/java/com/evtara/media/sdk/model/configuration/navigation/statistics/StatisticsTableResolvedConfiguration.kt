/*
 * Pairs a table configuration with the list of columns resolved for it; it has no serialization
 * support.
 */
package com.evtara.media.sdk.model.configuration.navigation.statistics

data class StatisticsTableResolvedConfiguration(
    val statisticsTableConfiguration: StatisticsTableConfiguration,
    val resolvedColumns: List<StatisticsTableConfiguration.Column>
)
