package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import org.koin.core.annotation.Single

/**
 * Resolves the columns of statistics tables: base columns, optionally followed by sport- or
 * position-specific ones.
 */
@Single
internal class StatisticsTableConfigurationUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase
) : StatisticsTableConfigurationUseCase {

    /**
     * Base columns only; no sport or position lookup happens here.
     */
    override fun resolveConfiguration(
        statisticsTableConfiguration: StatisticsTableConfiguration
    ): StatisticsTableResolvedConfiguration {
        val baseColumns = resolveBaseColumns(statisticsTableConfiguration)

        return StatisticsTableResolvedConfiguration(
            statisticsTableConfiguration = statisticsTableConfiguration,
            resolvedColumns = baseColumns
        )
    }

    /**
     * Any non-null playerPosition, even an empty one, selects position mode. Base columns always
     * come first, and duplicates are not removed.
     */
    override fun resolveConfiguration(
        statisticsTableConfiguration: StatisticsTableConfiguration,
        sportType: Sport,
        playerPosition: String?
    ): StatisticsTableResolvedConfiguration {
        // Resolve base columns first
        val baseColumns = resolveBaseColumns(statisticsTableConfiguration)

        // Then resolve position-specific or sport-specific columns
        val resolvedColumns = if (playerPosition != null) {
            // Player position mode: get columnsByPosition array for sport, then lookup position
            val columnsByPositionForSport = getColumnsByPositionForSport(
                statisticsTableConfiguration,
                sportType
            )
            findColumnsByPosition(columnsByPositionForSport, sportType, playerPosition)
        } else {
            // Regular mode: resolve columns from columnsBySport
            resolveColumnsBySport(statisticsTableConfiguration.columnsBySport, sportType)
        }

        return StatisticsTableResolvedConfiguration(
            statisticsTableConfiguration = statisticsTableConfiguration,
            resolvedColumns = baseColumns + resolvedColumns
        )
    }

    /**
     * The caller's columnsBySport map is used in place of the configuration's own map.
     */
    override fun resolveConfiguration(
        statisticsTableConfiguration: StatisticsTableConfiguration,
        sportType: Sport,
        columnsBySport: Map<String, List<String>>
    ): StatisticsTableResolvedConfiguration {
        // Resolve base columns first
        val baseColumns = resolveBaseColumns(statisticsTableConfiguration)

        // Resolve columns from the provided columnsBySport map
        val resolvedColumnsBySport = resolveColumnsBySport(columnsBySport, sportType)

        return StatisticsTableResolvedConfiguration(
            statisticsTableConfiguration = statisticsTableConfiguration,
            resolvedColumns = baseColumns + resolvedColumnsBySport
        )
    }

    /**
     * Each configuration is resolved independently with base columns only, and input order is
     * kept.
     */
    override fun resolveConfigurations(
        statisticsTableConfigurations: List<StatisticsTableConfiguration>
    ): List<StatisticsTableResolvedConfiguration> = statisticsTableConfigurations.map {
        resolveConfiguration(it)
    }

    /**
     * The first entry listing the exact position wins, in list order. If none matches, the first
     * entry listing "default" is used, and if that is missing too the result is empty.
     */
    private fun findColumnsByPosition(
        columnsByPositionList: List<StatisticsTableConfiguration.ColumnsByPosition>,
        sportType: Sport,
        playerPosition: String
    ): List<StatisticsTableConfiguration.Column> {
        // Try to find columns for the specific player position
        val columnIds = columnsByPositionList
            .firstOrNull { it.positions.contains(playerPosition) }
            ?.columnIds
            ?: columnsByPositionList
                .firstOrNull { it.positions.contains("default") }
                ?.columnIds

        // Ids the configuration cannot resolve for this sport are dropped, not reported.
        return columnIds
            ?.mapNotNull { columnId ->
                configurationUseCase.getColumn(columnId, sportType)
            }
            ?: emptyList()
    }

    private fun resolveColumnsBySport(
        columnsBySport: Map<String, List<String>>,
        sportType: Sport
    ): List<StatisticsTableConfiguration.Column> {
        // Falls back to "default" only when the sport key is absent. A sport key mapped to an
        // empty list yields no columns.
        val columnIds = columnsBySport[sportType.customKey]
            ?: columnsBySport["default"]

        return columnIds
            ?.mapNotNull { columnId ->
                configurationUseCase.getColumn(columnId, sportType)
            }
            ?: emptyList()
    }

    /**
     * Gets the columnsByPosition array for a given sport.
     * This is used in player position mode, where the array needs to be searched for specific positions.
     *
     * @param statisticsTableConfiguration The statistics table configuration
     * @param sportType The sport type
     * @return The columnsByPosition array for the sport, or the default array, or an empty list
     */
    private fun getColumnsByPositionForSport(
        statisticsTableConfiguration: StatisticsTableConfiguration,
        sportType: Sport
    ): List<StatisticsTableConfiguration.ColumnsByPosition> {
        val sportKey = sportType.customKey
        // First try sport-specific array
        var columnsByPositionList = statisticsTableConfiguration.columnsByPosition[sportKey]
        // Fallback to default array if sport-specific not found
        if (columnsByPositionList == null) {
            // As with columnsBySport, the fallback applies only to a missing key, not to an empty
            // list.
            columnsByPositionList = statisticsTableConfiguration.columnsByPosition["default"]
        }
        return columnsByPositionList ?: emptyList()
    }

    /**
     * Explicit columns take precedence, even an empty list. The template is consulted only when
     * columns is null.
     */
    private fun resolveBaseColumns(
        statisticsTableConfiguration: StatisticsTableConfiguration
    ): List<StatisticsTableConfiguration.Column> = statisticsTableConfiguration.columns
        ?: configurationUseCase.getStatisticsTableColumnsByTemplateId(
            statisticsTableConfiguration.columnsTemplate
        )

    companion object
}
