package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.setVariables
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The comparative stats of a featured row side by side, each one a vertical bar under its title
 * (view_comparative_stats_vertical_item), sharing the width equally.
 */
@Instrumented
class VerticalComparativeStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * Every emission of the stats rebuilds the columns, one a stat.
     */
    fun bind(viewModel: ListViewModel<RegularComparativeStatListItemViewModel>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        viewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { stats ->
            removeAllViews()
            stats.forEach { stat ->
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context), R.layout.view_comparative_stats_vertical_item, this, false
                )
                binding.setVariables(stat, lifecycleOwnerWrapper)
                binding.executePendingBindings()
                addView(binding.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }
}
