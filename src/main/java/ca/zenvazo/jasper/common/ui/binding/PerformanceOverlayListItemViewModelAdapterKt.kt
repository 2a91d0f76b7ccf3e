@file:JvmName("PerformanceOverlayListItemViewModelAdapterKt")

package ca.zenvazo.jasper.common.ui.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

@BindingAdapter("performanceListViewModel", "lifecycleOwnerWrapper")
fun RecyclerView.bindPerformanceListViewModel(
    listViewModel: JasperPerformanceOverlayViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper
) {
    // Every emission replaces the whole list. The adapter must be a
    // PerformanceOverlayListItemViewModelAdapter or null: other types fail the cast, and null
    // skips the update.
    listViewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) {
        submitElements(this, it)
    }
}

/*
Every time we get a new list, we submit it to the adapter.
We restore the scroll position inside the commit callback to avoid resetting it.
 */
private fun submitElements(view: RecyclerView, list: List<ListItemViewModel>) {
    val state = view.layoutManager?.onSaveInstanceState()
    (view.adapter as PerformanceOverlayListItemViewModelAdapter?)?.submitList(list) {
        view.layoutManager?.onRestoreInstanceState(state)
    }
}
