/*
 * Declares a generic list view model over items of type T that adds a plain isAlwaysHidden flag.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

interface ScoreboardListViewModel<T : ListItemViewModel> : ListViewModel<T> {
    val isAlwaysHidden: Boolean
}
