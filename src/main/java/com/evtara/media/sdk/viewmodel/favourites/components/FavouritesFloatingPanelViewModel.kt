/*
 * Contract for the floating favourites panel: a title, an expand/collapse button, the row list,
 * and calls to submit a reordered list and to read or set the expanded state.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface FavouritesFloatingPanelViewModel : ViewModel {
    val favourites: ListViewModel<DraggableFavouriteItemViewModel>
    val title: LabelViewModel
    val expandCollapseButton: ButtonViewModel
    fun setNewList(favourites: List<DraggableFavouriteItemViewModel>)
    fun isExpandedPublisher(): Publisher<Boolean>
    fun setIsExpanded(isExpanded: Boolean)
}
