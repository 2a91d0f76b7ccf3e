/*
 * Declares a list view model whose elements can also be read as a plain list of the same item type
 * T.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

interface RawValueListViewModel<T : ListItemViewModel> : RawValueViewModel, ListViewModel<T> {
    val rawElements: List<T>
}
