/*
 * Holds the text styling of a stats table item; every field has a default, so callers override
 * only what differs.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextSize
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight

/**
 * Defaults give regular weight, dark grey, no forced uppercase and a single line.
 */
data class StatsTableTextStyle(
    val alignment: StatsTableItemAlignment = StatsTableItemAlignment.DEFAULT,
    val size: StatsTableItemTextSize = StatsTableItemTextSize.DEFAULT,
    val weight: StatsTableItemTextWeight = StatsTableItemTextWeight.REGULAR,
    val color: ZenvaZoColorResource = ZenvaZoColorResource.STATS_TABLE_DARK_GREY,
    val uppercase: Boolean = false,
    val numberOfLines: Int = 1,
)
