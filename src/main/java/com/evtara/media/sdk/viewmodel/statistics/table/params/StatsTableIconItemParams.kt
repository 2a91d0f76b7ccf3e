package com.evtara.media.sdk.viewmodel.statistics.table.params

import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/**
 * How one image cell of a statistics table looks and acts: alignment, what screen readers say, the tap action, the
 * placeholder shown while the image loads (none: the factory's generic one), weight and image size (none: 30 by 30).
 */
data class StatsTableIconItemParams(
    val alignment: StatsTableItemAlignment,
    val accessibilityLabel: String?,
    val tapAction: ViewModelAction? = null,
    val placeholderResource: TrikotImageResource? = null,
    val statsTableTextWeight: StatsTableItemTextWeight = StatsTableItemTextWeight.REGULAR,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
)
