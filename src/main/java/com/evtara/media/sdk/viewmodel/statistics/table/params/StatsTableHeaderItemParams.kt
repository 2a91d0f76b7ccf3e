/*
 * Carries header cell settings: alignment and accessibility label must be given, while the rest
 * default to no tap action, bold weight, no colour override, one line and no icon.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.params

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * The factory's createHeaderItem reads only alignment, tapAction and accessibilityLabel from this
 * class.
 */
data class StatsTableHeaderItemParams(
    val alignment: StatsTableItemAlignment,
    val accessibilityLabel: String?,
    val tapAction: ViewModelAction? = null,
    val statsTableTextWeight: StatsTableItemTextWeight = StatsTableItemTextWeight.BOLD,
    val colorResource: ZenvaZoColorResource? = null,
    val numberOfLines: Int = 1,
    val icon: String? = null
)
