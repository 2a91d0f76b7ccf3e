/*
 * Renders the widgets screen as one vertical RecyclerView that fills the fragment's widgets
 * container. setupWidgets creates the list, gives it a WidgetsAdapter that receives this renderer
 * as its animation helper, and binds it to the view model's widgets under the given lifecycle
 * owner. Per-team animation data passed through this renderer is stored in a delegate.
 */
package ca.talveno.mobile.android.widgets.rendering

import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.talveno.mobile.android.common.binding.ListBinding
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.databinding.FragmentWidgetsBinding
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelper
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelperDelegate
import ca.talveno.mobile.android.widgets.adapter.WidgetsAdapter

import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SingleWidgetRenderer(private val lifecycleOwner: LifecycleOwner) : WidgetsRenderer,
    SeasonStatsPerPeriodAnimationHelper {

    /**
     * Holds the per-team animation data; both animation accessors below forward to it unchanged.
     */
    private val animationHelperDelegate = SeasonStatsPerPeriodAnimationHelperDelegate()

    override fun getAnimationData(teamId: String): SeasonStatsPerPeriodAnimationHelper.AnimationData? =
        animationHelperDelegate.getAnimationData(teamId)

    override fun setAnimationData(
        teamId: String,
        animationData: SeasonStatsPerPeriodAnimationHelper.AnimationData
    ) {
        animationHelperDelegate.setAnimationData(teamId, animationData)
    }

    override fun setupWidgets(binding: FragmentWidgetsBinding, widgetsViewModel: WidgetsViewModel) {
        val recyclerView = RecyclerView(binding.root.context)
        // Index 0 places the list first among the container's children, so it is drawn beneath any
        // siblings already added.
        binding.widgetsContainer.addView(
            recyclerView,
            0,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = WidgetsAdapter(lifecycleOwner, this, true)

        // With clipping off, items scroll through the inset-based bottom padding instead of being
        // cut off above it.
        recyclerView.clipToPadding = false
        recyclerView.setDynamicBottomPaddingWithInsets(lifecycleOwner)

        // Without an item animator, list updates change rows in place with no default add, remove
        // or change animations.
        recyclerView.itemAnimator = null

        ListBinding.bindList(
            recyclerView,
            widgetsViewModel.widgets,
            LifecycleOwnerWrapper(lifecycleOwner)
        )
    }
}
