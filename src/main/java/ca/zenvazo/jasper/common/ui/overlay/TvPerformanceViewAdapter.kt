package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.BaseListItemViewModelAdapter
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Adapter for the performance list on TV
 */
@Instrumented
class TvPerformanceViewAdapter(
    lifecycleOwner: LifecycleOwner
) : BaseListItemViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner = lifecycleOwner,
    layoutMapper = {
        when (it) {
            is JasperPerformanceItemViewModel -> R.layout.view_jasper_tv_performance_value_view
            else -> throw RuntimeException("Unsupported viewModel " + it.javaClass.name)
        }
    }
)
