/*
 * Bundles the inputs for building one statistics table view: an identifier, a listener and display
 * settings. Only tableId, statisticsViewModelListener and logoType must be given; the rest have
 * defaults.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.params

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener

data class StatsTableViewDataParams(
    val tableId: String,
    val statisticsViewModelListener: StatisticsViewModelListener,
    val totalStats: Statistics? = null,
    val sportType: Sport = Sport.EMPTY,
    val tableIndex: Int = 0,
    val logoType: LogoType,
    val title: String = ""
)
