/*
 * Adapter for playback option lists. Every JasperOptionListItemViewModel is inflated into the same
 * settings option layout and bound through its viewModel and lifecycleOwnerWrapper variables, with
 * diffing done by the generic view model callback.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlaybackOptionViewModelAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<JasperOptionListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback<JasperOptionListItemViewModel>(),
    { R.layout.view_jasper_settings_option }
)
