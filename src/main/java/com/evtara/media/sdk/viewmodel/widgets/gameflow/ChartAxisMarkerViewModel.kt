/*
 * Declares one labeled marker on a chart axis, shown as a list item with a text label and a
 * position value.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface ChartAxisMarkerViewModel : ListItemViewModel {
    val markerText: LabelViewModel
    val normalizedPosition: Float
}
