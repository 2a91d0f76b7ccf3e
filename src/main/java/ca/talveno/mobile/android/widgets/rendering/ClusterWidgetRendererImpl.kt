/*
 * Inserts one vertical RecyclerView at index 0 of the cluster binding's widgetsContainer and later
 * binds the widgets list to it. Both methods recognise the list only by child 0 being a
 * RecyclerView, so repeated setup calls add nothing and update does nothing before setup. This
 * instance is passed to WidgetsAdapter and supplies the season-stats animation helper through
 * delegation.
 */
package ca.talveno.mobile.android.widgets.rendering

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.common.binding.ListBinding
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.FragmentClusterWidgetBinding
import ca.talveno.mobile.android.home.arcxp.clusterwidgets.requestLayout as requestWidgetsLayout
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelper
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelperDelegate
import ca.talveno.mobile.android.widgets.adapter.WidgetsAdapter
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ClusterWidgetRendererImpl :
    ClusterWidgetRenderer,
    SeasonStatsPerPeriodAnimationHelper by SeasonStatsPerPeriodAnimationHelperDelegate() {

    override fun setupWidgets(binding: FragmentClusterWidgetBinding, widgetsViewModel: WidgetsViewModel, lifecycleOwner: LifecycleOwner) {
        // Repeated setup (e.g. on rebinding) would otherwise stack a second list in the container.
        if (binding.widgetsContainer.getChildAt(0) is RecyclerView) {
            return
        }

        RecyclerView(binding.root.context).also { container ->
            val adapter = WidgetsAdapter(lifecycleOwner, this, true)

            binding.widgetsContainer.addView(
                container,
                0,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
            )
            container.layoutManager =
                LinearLayoutManager(container.context, LinearLayoutManager.VERTICAL, false).also {
                    // With the measurement cache off, children are measured afresh instead of
                    // reusing cached sizes, which matters for this wrap-content list.
                    it.isMeasurementCacheEnabled = false
                }
            // Nested scrolling is turned off so the list does not take part in a scrolling
            // parent's nested-scroll handling.
            container.isNestedScrollingEnabled = false
            // A null item animator applies list changes without add, remove or change animations.
            container.itemAnimator = null
            container.adapter = adapter
        }
    }

    override fun updateWidgets(binding: FragmentClusterWidgetBinding, widgetsViewModel: WidgetsViewModel, lifecycleOwner: LifecycleOwner) {
        (binding.widgetsContainer.getChildAt(0) as? RecyclerView)?.let { widgetsContainer ->
            binding.setVariables(widgetsViewModel, lifecycleOwner)
            ListBinding.bindList(widgetsContainer, widgetsViewModel.widgets, LifecycleOwnerWrapper(lifecycleOwner))
            // After binding, a layout request lets the wrap-content list resize to its new items.
            requestWidgetsLayout(widgetsContainer)
        }
    }
}
