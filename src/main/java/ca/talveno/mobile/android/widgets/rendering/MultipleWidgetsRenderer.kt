/*
 * Builds a staggered-grid RecyclerView filling the widgets container and binds the widgets list to
 * it right away in setupWidgets. The span count comes from a resource. The adapter receives this
 * renderer, which supplies the season-stats animation helper by delegation. Two decorations add
 * item spacing, using the adapter's full-span check, and extra space at the end of the list.
 */
package ca.talveno.mobile.android.widgets.rendering

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.binding.ListBinding
import ca.talveno.mobile.android.common.view.VerticalLinearEndSpacerItemDecorator
import ca.talveno.mobile.android.databinding.FragmentWidgetsBinding
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelper
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelperDelegate
import ca.talveno.mobile.android.widgets.adapter.WidgetsAdapter
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.resInt
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MultipleWidgetsRenderer(private val lifecycleOwner: LifecycleOwner) : WidgetsRenderer, SeasonStatsPerPeriodAnimationHelper by SeasonStatsPerPeriodAnimationHelperDelegate() {

    override fun setupWidgets(binding: FragmentWidgetsBinding, widgetsViewModel: WidgetsViewModel) {
        RecyclerView(binding.root.context).also { container ->
            binding.widgetsContainer.addView(
                container,
                0,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
            )
            // The span count is read from resources, so it can differ per screen configuration.
            val spanCount = container.resInt(R.integer.widgets_span_count)
            container.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)

            // A single column gets no horizontal margin; e.g. a span count of 2 uses
            // widgets_horizontal_margin between and around columns.
            val horizontalMargin = if (spanCount != 1) container.resDimen(R.dimen.widgets_horizontal_margin) else 0

            val adapter = WidgetsAdapter(lifecycleOwner, this, true)

            container.adapter = adapter

            container.addItemDecoration(
                StaggeredOrGridItemDecoration(
                    spacing = horizontalMargin,
                    includeHorizontalEdges = true,
                    includeVerticalEdges = true,
                    verticalSpacing = container.resDimen(R.dimen.widgets_vertical_margin)
                ) {
                    // The decoration asks the adapter per item whether it spans all columns, so
                    // full-width items are spaced differently from column items.
                    adapter.isFullSpan(it)
                }
            )
            // The end spacer reuses the bet-slip FAB bottom-margin dimension as its bottom margin.
            container.addItemDecoration(VerticalLinearEndSpacerItemDecorator(
                bottomMargin = container.resDimen(R.dimen.bet_slip_fab_bottom_margin)
            ))

            container.itemAnimator = null

            ListBinding.bindList(container, widgetsViewModel.widgets, LifecycleOwnerWrapper(lifecycleOwner))
            // Up to eight off-screen holders stay cached, so scrolling back to them can skip
            // rebinding.
            container.setItemViewCacheSize(8)
        }
    }

    companion object
}
