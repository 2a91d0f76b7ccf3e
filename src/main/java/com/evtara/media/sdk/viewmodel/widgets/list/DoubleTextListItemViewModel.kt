/*
 * Declares a two-label list row with a boolean colour flag.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface DoubleTextListItemViewModel : ListItemViewModel, DoubleTextViewModel {
    val isDarkColor: Boolean
}
