/*
 * Builds a data-bound list adapter that supplies each row's view model and lifecycle wrapper
 * through the listed binding variables and compares rows with the generic diff callback. Season
 * list item view models are the only supported rows, and each gets the season-item layout.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SeasonListAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    { viewModel: ListItemViewModel ->
        when (viewModel) {
            is JasperSeasonListItemViewModel -> R.layout.view_jasper_season_list_item
            else -> throw RuntimeException("Unsupported viewModel ${viewModel.javaClass.name}")
        }
    }
)
