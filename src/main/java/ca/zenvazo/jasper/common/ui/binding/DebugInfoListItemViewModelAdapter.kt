/*
 * Adapter for the debug overlay list that binds each item to the viewModel and
 * lifecycleOwnerWrapper variables and picks one of two layouts from the item's runtime type.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

class DebugInfoListItemViewModelAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    { viewModel -> layoutFor(viewModel) }
) {

    // The layout mapper is passed to the superclass constructor, where the instance cannot yet be
    // referenced, so it lives in the companion object.
    companion object {
        /**
         * Text items get the text row layout and button items the button row layout; any other
         * ListItemViewModel subtype throws a RuntimeException naming its class when its layout is
         * requested.
         */
        private fun layoutFor(viewModel: ListItemViewModel): Int {
            return when (viewModel) {
                is JasperDebugInfoTextViewModel -> R.layout.view_jasper_debug_text_list_view
                is JasperDebugButtonViewModel -> R.layout.view_jasper_debug_button_list_view
                else -> throw RuntimeException("Unsupported viewModel ${viewModel::class.java.name}")
            }
        }
    }
}
