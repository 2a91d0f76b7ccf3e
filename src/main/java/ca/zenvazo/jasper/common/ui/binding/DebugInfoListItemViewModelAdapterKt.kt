/*
 * Data binding attribute that observes the debug overlay's elements stream for the wrapper's
 * lifecycle and submits each emitted list to the RecyclerView's adapter, then re-applies the
 * layout manager state once the list is committed.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

@BindingAdapter("debugListViewModel", "lifecycleOwnerWrapper")
fun RecyclerView.bindDebugListViewModel(listViewModel: JasperDebugOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    listViewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) {
        submitListToAdapter(this, it)
    }
}

private fun submitListToAdapter(view: RecyclerView, list: List<ListItemViewModel>) {
    (view.adapter as DebugInfoListItemViewModelAdapter?)?.submitList(list) {
        preserveLayoutState(view)
    }
}

/**
 * Captures the layout manager state after the diff is committed and immediately restores it onto
 * the same layout manager.
 */
private fun preserveLayoutState(view: RecyclerView) {
    val layoutState = view.layoutManager?.onSaveInstanceState()
    view.layoutManager?.onRestoreInstanceState(layoutState)
}
