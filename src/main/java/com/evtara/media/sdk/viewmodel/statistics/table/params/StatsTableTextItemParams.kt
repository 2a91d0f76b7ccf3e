package com.evtara.media.sdk.viewmodel.statistics.table.params

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * How one text cell of a statistics table looks and acts: alignment, what screen readers say, the tap action, weight,
 * colour (none: the factory's default grey) and line count.
 */
data class StatsTableTextItemParams(
    val alignment: StatsTableItemAlignment,
    val accessibilityLabel: String?,
    val tapAction: ViewModelAction? = null,
    val textWeight: StatsTableItemTextWeight = StatsTableItemTextWeight.REGULAR,
    val colorResource: ZenvaZoColorResource? = null,
    val numberOfLines: Int = 1,
)
