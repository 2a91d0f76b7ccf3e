/*
 * Adapter for the related content list that picks a layout by item type and binds each item to the
 * item and lifecycleOwnerWrapper variables.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RelatedContentListItemViewModelAdapter(lifecycleOwner: LifecycleOwner) : ViewModelAdapter<ListItemViewModel>(
    BR.item,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    GenericViewModelDiffCallback<ListItemViewModel>(),
    {
        /**
         * Content items, restart buttons and separators get their own layouts. Any other type
         * falls back to the generic list item layout instead of throwing.
         */
        when (it) {
            is RelatedContentItemAndroidViewModel -> R.layout.view_related_content_list_item
            is RestartButtonAndroidViewModel -> R.layout.view_related_content_restart_button_item
            is RelatedContentSeparatorViewModel -> R.layout.view_related_content_separator_item
            else -> R.layout.view_generic_list_item
        }
    }
)
