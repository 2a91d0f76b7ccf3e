/*
 * Maps each comparative-stat list item view model to its own row layout for a lifecycle-aware list
 * adapter, with GenericViewModelDiffCallback deciding how list updates are diffed. Choosing the
 * layout per item type is all this code adds to BellViewModelAdapter.
 */
package ca.talveno.mobile.android.widgets

import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.BellViewModelAdapter
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedComparativeListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedDualComparativeListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedExpectedGoalsListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedTripleVerticalComparativeListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.TeamHeaderComparativeStatListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Takes the lifecycle owner and hands it straight to BellViewModelAdapter with a diff callback and
 * the layout chooser; the class declares no members of its own.
 */
@Instrumented
class ComparativeStatsAdapter(lifecycleOwner: LifecycleOwner) :
    BellViewModelAdapter<ComparativeStatListItemViewModel>(
        lifecycleOwner,
        GenericViewModelDiffCallback<ComparativeStatListItemViewModel>(),
        {
            /**
             * Each case is a type check on the item; an item whose type is not listed here matches
             * no branch, so a new item type needs its own layout entry added here.
             */
            when (it) {
                is RegularComparativeStatListItemViewModel -> R.layout.view_comparative_stats_regular_item
                is TeamHeaderComparativeStatListItemViewModel -> R.layout.view_comparative_stats_team_header_item
                is FeaturedComparativeListItemViewModel -> R.layout.view_comparative_stats_featured_item
                is FeaturedDualComparativeListItemViewModel -> R.layout.view_comparative_stats_featured_dual_item
                is FeaturedTripleVerticalComparativeListItemViewModel -> R.layout.view_comparative_stats_featured_triple_vertical_item
                is FeaturedExpectedGoalsListItemViewModel -> R.layout.view_comparative_stats_featured_expected_goals
            }
        }
    )
