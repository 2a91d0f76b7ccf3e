/*
 * Shows a scoring summary list that mixes period titles, period headers, plays, empty-period rows
 * and horizontal highlight rows, picking each row's layout from its view model type in layoutFor.
 * Highlight rows get their horizontal inset once, when their holder is created. Period titles show
 * a divider on each bind unless they are the first row of the list.
 */
package ca.talveno.mobile.android.widgets

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.BellViewModelAdapter
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalListBinding
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryPeriodTitleBinding

import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryEmptyPeriodViewModel
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodHeaderViewModel
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodTitleViewModel
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPlayViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.setMarginsHorizontal
import com.dralanor.coffeeshop.extensions.setPaddingHorizontal
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoringSummaryAdapter(lifecycleOwner: LifecycleOwner) : BellViewModelAdapter<ListItemViewModel>(
    lifecycleOwner, GenericViewModelDiffCallback(), { layoutFor(it) }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModelAdapter<ListItemViewModel>.ViewHolder<ViewDataBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        val binding = holder.binding
        // Done at creation rather than binding, because the inset does not depend on the item and
        // would otherwise be reapplied on every bind.
        if (binding is ViewHighlightsHorizontalListBinding) {
            applyHighlightPadding(binding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewModelAdapter<ListItemViewModel>.ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val binding = holder.binding

        // The divider depends on position, so it is recomputed on every bind because a recycled
        // holder can move to a new position.
        if (binding is ViewWidgetScoringSummaryPeriodTitleBinding) {
            updateDividerVisibility(binding, position)
        }
    }

    private fun updateDividerVisibility(binding: ViewWidgetScoringSummaryPeriodTitleBinding, position: Int) {
        // Only position 0 hides it, so the top title has no line above it while every later period
        // title is separated from the rows before it.
        binding.divider.isVisible = position > 0
    }

    private fun applyHighlightPadding(itemBinding: ViewHighlightsHorizontalListBinding) {
        val horizontalPaddingDp = 8
        val recyclerView = itemBinding.root
        // Padding insets the content 8 dp inside the list and the margin moves the list 8 dp in
        // from its parent, for 16 dp in total at rest.
        recyclerView.setPaddingHorizontal(horizontalPaddingDp.dpToPx)
        recyclerView.setMarginsHorizontal(horizontalPaddingDp.dpToPx)
    }

    companion object {
        /**
         * Any other view model type throws, so a new row type needs its own branch here before it
         * can be submitted to this adapter.
         */
        private fun layoutFor(viewModel: ListItemViewModel): Int = when (viewModel) {
            is ScoringSummaryPeriodTitleViewModel -> R.layout.view_widget_scoring_summary_period_title
            is ScoringSummaryPeriodHeaderViewModel -> R.layout.view_widget_scoring_summary_period_header
            is ScoringSummaryPlayViewModel -> R.layout.view_widget_scoring_summary_play
            is ScoringSummaryEmptyPeriodViewModel -> R.layout.view_widget_scoring_summary_empty_period
            is HorizontalHighlightListViewModel -> R.layout.view_highlights_horizontal_list
            else -> throw IllegalArgumentException("Unsupported view model type: $viewModel")
        }
    }
}
