/*
 * Declares turning a StatisticsTableConfiguration into a StatisticsTableResolvedConfiguration.
 * There are overloads for the configuration alone, and for a sport plus either a player position
 * or a map of columns keyed by string. A list form resolves many configurations in one call.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatisticsTableConfigurationUseCase {
    fun resolveConfiguration(
        statisticsTableConfiguration: StatisticsTableConfiguration
    ): StatisticsTableResolvedConfiguration

    /**
     * playerPosition is nullable but has no default, so it must still be passed when absent.
     */
    fun resolveConfiguration(
        statisticsTableConfiguration: StatisticsTableConfiguration,
        sportType: Sport,
        playerPosition: String?,
    ): StatisticsTableResolvedConfiguration

    /**
     * A null third argument selects the playerPosition overload, because columnsBySport is
     * non-nullable.
     */
    fun resolveConfiguration(
        statisticsTableConfiguration: StatisticsTableConfiguration,
        sportType: Sport,
        columnsBySport: Map<String, List<String>>,
    ): StatisticsTableResolvedConfiguration

    fun resolveConfigurations(
        statisticsTableConfigurations: List<StatisticsTableConfiguration>
    ): List<StatisticsTableResolvedConfiguration>
}
