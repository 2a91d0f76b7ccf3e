/*
 * Shows and hides the statistics filter sheet for one filter view model, through the context when
 * it implements BottomSheetCapable. Each openFilters inflates a fresh binding, sets up the groups
 * list with adapter, decoration and scroll listener, binds the view model, and passes the root
 * layout to the context. closeFilters asks the context to hide its sheet. If the context is not
 * BottomSheetCapable, both calls do nothing. Dismissing the sheet forwards to the view model's
 * onDismiss.
 */
package ca.talveno.mobile.android.statistics

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.talveno.mobile.android.common.BottomSheetCapable
import ca.talveno.mobile.android.common.utils.addOnScrollListener
import ca.talveno.mobile.android.common.view.BottomSheetLayout
import ca.talveno.mobile.android.databinding.ViewStatsFilterBottomSheetBinding
import com.evtara.media.sdk.viewmodel.statistics.filter.FiltersBottomSheetListener
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModel
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StatisticsFiltersBottomSheet(private val context: Context, private val lifecycleOwner: LifecycleOwner, private val statisticsFiltersBottomSheet: StatisticsFilterBottomSheetViewModel) : FiltersBottomSheetListener {

    private fun inflateBottomSheetLayout(): BottomSheetLayout {
        val bottomSheetBinding =
            ViewStatsFilterBottomSheetBinding.inflate(LayoutInflater.from(context))
        // The groups list and dismiss listener are set up before the view model is bound.
        setupGroupsList(bottomSheetBinding)
        bottomSheetBinding.lifecycleOwnerWrapper = LifecycleOwnerWrapper(lifecycleOwner)
        bottomSheetBinding.viewModel = statisticsFiltersBottomSheet
        bottomSheetBinding.lifecycleOwner = bottomSheetBinding.lifecycleOwner
        return bottomSheetBinding.bottomSheetRoot
    }

    private fun setupGroupsList(binding: ViewStatsFilterBottomSheetBinding) {
        binding.groups.run {
            val layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setLayoutManager(layoutManager)
            adapter = StatisticsFilterGroupsAdapter(lifecycleOwner)
            addItemDecoration(StatisticsFilterGroupsItemDecoration())

            // Every scroll event recomputes the header elevation from the list's current offset.
            addOnScrollListener(lifecycleOwner = lifecycleOwner, listener = { recyclerView, _, _ ->
                onGroupsScrolled(binding, this, recyclerView)
            })
        }

        binding.bottomSheetRoot.onDismissListener = {
            onSheetDismissed(binding)
        }
    }

    private fun onGroupsScrolled(binding: ViewStatsFilterBottomSheetBinding, groupsView: RecyclerView, recyclerView: RecyclerView) {
        // Any offset above zero gives the header 1dp of elevation. For example, a 40 px offset
        // gives 1dp, and scrolling back to offset 0 removes the elevation.
        binding.header.elevation = if (groupsView.computeVerticalScrollOffset() > 0) 1.dpToPxFloat else 0f
    }

    private fun onSheetDismissed(binding: ViewStatsFilterBottomSheetBinding) {
        // The binding's view model is nullable, so the ?. call does nothing when none is bound.
        binding.viewModel?.onDismiss()
    }

    companion object {
    }

    override fun openFilters() {
        // A new layout and binding are inflated on every open, so each shown sheet starts from the
        // view model's current state.
        val bottomSheetLayout = inflateBottomSheetLayout()
        (context as? BottomSheetCapable)?.showBottomSheet(bottomSheetLayout, 0.62f)
    }

    override fun closeFilters() {
        (context as? BottomSheetCapable)?.hideBottomSheet()
    }
}
