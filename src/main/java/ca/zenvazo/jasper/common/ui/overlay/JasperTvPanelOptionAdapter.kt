/*
 * Binds panel option view models to list rows through the viewModel and lifecycleOwnerWrapper
 * binding variables.
 */
package ca.zenvazo.jasper.common.ui.overlay

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.viewmodels.player.tv.settings.option.JasperTvPanelOptionListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The generic diff callback compares items, and JasperTvPanelOptionLayoutSelector picks each row's
 * layout.
 */
class JasperTvPanelOptionAdapter constructor(
        lifecycleOwner: LifecycleOwner
) : ViewModelAdapter<JasperTvPanelOptionListItemViewModel>(
        BR.viewModel,
        BR.lifecycleOwnerWrapper,
        lifecycleOwner,
        GenericViewModelDiffCallback(),
        JasperTvPanelOptionLayoutSelector
)
