/*
 * Binds debug list items through data binding, passing the viewModel and lifecycleOwnerWrapper
 * variable ids and the lifecycle owner to the base adapter. layoutMapper picks each row's layout
 * from the item's runtime type.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.BaseListItemViewModelAdapter
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugCloseButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * For example, a JasperDebugCloseButtonViewModel gets the close-button layout. Any item type
 * without a branch here throws a RuntimeException naming its class, so each new item type needs
 * its own branch.
 */
@Instrumented
class TvDebugViewAdapter(lifecycleOwner: LifecycleOwner) :
    BaseListItemViewModelAdapter<ListItemViewModel>(BR.viewModel,
        BR.lifecycleOwnerWrapper,
        lifecycleOwner,
        layoutMapper = { viewModel ->
            when (viewModel) {
                is JasperDebugInfoTextViewModel -> R.layout.view_jasper_tv_debug_text_list_view
                is JasperDebugButtonViewModel -> R.layout.view_jasper_tv_debug_button_list_view
                is JasperDebugCloseButtonViewModel ->
                    R.layout.view_jasper_tv_debug_close_button_view
                else -> throw RuntimeException("Unsupported viewModel ${viewModel.javaClass.name}")
            }
        })
