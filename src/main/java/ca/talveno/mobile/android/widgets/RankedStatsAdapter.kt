/*
 * Binds ranked donut stat items that all share one layout and can give each donut a fixed square
 * size when view holders are created. It remembers which comparableId values have already finished
 * their donut animation, so a rebound or recycled row for the same id does not animate again.
 */
package ca.talveno.mobile.android.widgets

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.BellViewModelAdapter
import ca.talveno.mobile.android.databinding.ViewDonutStatBinding

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RankedComparativeStatDonutChartViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RankedStatsAdapter(
    lifecycleOwner: LifecycleOwner
) : BellViewModelAdapter<RankedComparativeStatDonutChartViewModel>(lifecycleOwner, GenericViewModelDiffCallback(), { layoutIdFor(it) }) {

    // Only read in onCreateViewHolder, so holders that already exist keep their old size when this
    // changes.
    var preferredItemSize: Int? = null

    // Only grows: an id is added when its animation ends and is never removed for the life of the
    // adapter.
    private val animatedComparableIds = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModelAdapter<RankedComparativeStatDonutChartViewModel>.ViewHolder<ViewDataBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // With no preferred size, the donut keeps the size given by its layout.
        val size = preferredItemSize ?: return holder

        resizeDonutView(holder.itemView, size)
        return holder
    }

    override fun onBindViewHolder(holder: ViewModelAdapter<RankedComparativeStatDonutChartViewModel>.ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val donutViewBinding = holder.binding as ViewDonutStatBinding
        val comparableId = donutViewBinding.viewModel?.comparableId
        val donutView = donutViewBinding.comparativeStat.statDonut ?: return
        if (comparableId == null) return

        // A finished id is marked done, while a new id records itself only when its animation
        // ends, so a row scrolled away mid-animation can animate again.
        if (animatedComparableIds.contains(comparableId)) {
            donutView.animationDoneOrInProgress = true
        } else {
            donutView.doOnAnimationEnd = { animatedComparableIds.add(comparableId) }
        }
    }

    fun resizeDonutView(itemView: View, itemSize: Int) {
        val donutView = itemView.findViewById<View>(R.id.stat_donut)
        val pendingWidth = itemSize

        donutView.layoutParams = donutView.layoutParams.apply {
            width = pendingWidth
            height = pendingWidth
        }
    }

    companion object {
        /**
         * Every view model maps to the same layout, so the argument is unused.
         */
        private fun layoutIdFor(viewModel: RankedComparativeStatDonutChartViewModel): Int {
            return R.layout.view_donut_stat
        }
    }
}
