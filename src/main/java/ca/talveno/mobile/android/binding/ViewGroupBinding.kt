package ca.talveno.mobile.android.binding

import android.view.View
import android.view.ViewGroup
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * A group of item views (a team's timeout indicators) driven by a list: one child a list element.
 */
object ViewGroupBinding {
    /**
     * Child i shows element i (its background colour, hidden state...) and the children past the list's end are gone;
     * the group itself follows the list view model's own state.
     */
    @JvmStatic
    fun bindVisibility(viewGroup: ViewGroup, listViewModel: ListViewModel<*>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        if (listViewModel == null) return
        bindViewModel(viewGroup, listViewModel, lifecycleOwnerWrapper)
        listViewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { elements ->
            for (index in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(index)
                val element = elements.getOrNull(index)
                child.visibility = if (element == null) View.GONE else View.VISIBLE
                element?.let { bindViewModel(child, it, lifecycleOwnerWrapper) }
            }
        }
    }
}
