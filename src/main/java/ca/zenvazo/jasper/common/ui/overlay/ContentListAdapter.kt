/*
 * Supplies the RecyclerView adapter for the content switcher list, binding each item view model
 * and lifecycle into an inflated layout. Item differences are computed by the generic diff
 * callback.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

class ContentListAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<ListItemViewModel>(BR.viewModel, BR.lifecycleOwnerWrapper, lifecycleOwner, GenericViewModelDiffCallback(), ::layoutIdFor) {

    companion object {
        /**
         * Chooses a row layout by item view model type; only content switcher list items are
         * supported, and any other item type throws when its layout is looked up.
         */
        private fun layoutIdFor(viewModel: ListItemViewModel): Int {
            return when (viewModel) {
                is JasperContentSwitcherListItemViewModel ->
                    R.layout.view_jasper_content_switcher_list_item
                else -> throw RuntimeException("Unsupported viewModel ${viewModel.javaClass.name}")
            }
        }
    }
}
