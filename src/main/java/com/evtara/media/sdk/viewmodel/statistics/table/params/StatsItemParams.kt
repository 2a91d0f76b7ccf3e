/*
 * Bundles the inputs for one statistic cell: the column configuration, the statistics with their
 * parsed form, sport and logo type, cell alignment and an optional tap action. As a data class,
 * two instances with equal fields compare equal.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.params

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

data class StatsItemParams(
    val column: StatisticsTableConfiguration.Column,
    val statistics: Statistics,
    val alignment: StatsTableItemAlignment,
    val tapAction: ViewModelAction?,
    val sportType: Sport,
    val logoType: LogoType,
    val parsedStats: ParsedStats,
)
