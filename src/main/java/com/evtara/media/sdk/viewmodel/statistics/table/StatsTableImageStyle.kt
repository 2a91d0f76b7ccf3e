/*
 * Describes how a stats table image is placed and sized, centered at 30 by 30 by default.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment

data class StatsTableImageStyle(
    val alignment: StatsTableItemAlignment = StatsTableItemAlignment.CENTER,
    val width: Int = 30,
    val height: Int = 30
)
