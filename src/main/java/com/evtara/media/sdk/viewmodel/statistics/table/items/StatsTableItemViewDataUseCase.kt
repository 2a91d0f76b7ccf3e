/*
 * Declares the cell-building operations for the statistics table: a stat cell from
 * StatsItemParams, a header cell and a plain text cell.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableHeaderItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableTextItemParams

interface StatsTableItemViewDataUseCase {
    fun createStatItem(params: StatsItemParams): StatsTableItemViewData
    /**
     * Its argument order differs from the factory's createHeaderItem, which takes value, params,
     * columnType, iconUrl.
     */
    fun createHeaderItem(columnType: String, value: String, iconUrl: String, params: StatsTableHeaderItemParams): StatsTableItemViewData
    fun createTextItem(value: String, params: StatsTableTextItemParams): StatsTableItemViewData
}
