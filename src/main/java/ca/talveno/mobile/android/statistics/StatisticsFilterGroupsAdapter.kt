/*
 * Feeds a RecyclerView with filter view models, using layout resource ids as view types: label
 * items get the title layout and filter items the item layout. Rows are diffed with the generic
 * view model callback. After the base class binds a filter item row, its spinner is made
 * clickable.
 */
package ca.talveno.mobile.android.statistics

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewStatsFilterItemBinding
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StatisticsFilterGroupsAdapter(lifecycleOwner: LifecycleOwner) :
    ViewModelAdapter<ListItemViewModel>(
        25,
        13,
        lifecycleOwner,
        GenericViewModelDiffCallback<ListItemViewModel>(),
        ::viewTypeOf
    ) {
    companion object {
        val TITLE_VIEW_TYPE = R.layout.view_stats_filter_title
        val ITEM_VIEW_TYPE = R.layout.view_stats_filter_item

        /**
         * Any view model other than these two kinds throws IllegalStateException, so the submitted
         * list must hold only labels and filter items.
         */
        private fun viewTypeOf(viewModel: ListItemViewModel): Int {
            return when (viewModel) {
                is LabelListItemViewModel -> TITLE_VIEW_TYPE
                is StatisticsFilterItemViewModel -> ITEM_VIEW_TYPE
                else -> throw IllegalStateException("viewmodel not supported: $viewModel")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        // The view type check guards the cast, since only item rows use
        // ViewStatsFilterItemBinding; the flag is set after super so it is applied after the base
        // binding on every bind.
        if (holder.itemViewType == ITEM_VIEW_TYPE) {
            (holder.binding as ViewStatsFilterItemBinding).spinner.isClickable = true
        }
    }
}
