/*
 * Adapter for the performance overlay list that binds each item to the viewModel and
 * lifecycleOwnerWrapper variables of its layout. Only JasperPerformanceItemViewModel has a layout.
 * Any other item type throws a RuntimeException when its layout is looked up, so the list must
 * hold only those items.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PerformanceOverlayListItemViewModelAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback<ListItemViewModel>(),
    { viewModel ->
        when (viewModel) {
            is JasperPerformanceItemViewModel -> R.layout.view_jasper_performance_value_view
            else -> throw RuntimeException("Unsupported viewModel ${viewModel::class.java.name}")
        }
    }
)
