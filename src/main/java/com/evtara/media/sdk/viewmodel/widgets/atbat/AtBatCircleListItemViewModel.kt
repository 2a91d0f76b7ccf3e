/*
 * Declares a list item contract that adds one color per circle.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color

interface AtBatCircleListItemViewModel : ListItemViewModel {
    val color: Color
}
