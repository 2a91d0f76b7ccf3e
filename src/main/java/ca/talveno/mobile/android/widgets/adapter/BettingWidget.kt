package ca.talveno.mobile.android.widgets.adapter

import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewWidgetBettingBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetViewModel

/**
 * The betting widget's tab bar (money lines, spread, over/under) gets the widgets' tab padding,
 * as the score by period and season stats per period tabs do.
 */
fun WidgetsAdapter.setupBetting(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetBettingBinding
    binding.tabLayout.setup(binding.tabLayout.resDimen(R.dimen.widget_tab_horizontal_padding))
}

/**
 * The binding binds the tabs, the three tab contents, the header and the loading view itself; the
 * divider under the tab bar is the one view it leaves, and it goes with the tab bar.
 */
fun bindBetting(binding: ViewWidgetBettingBinding, viewModel: BettingWidgetViewModel, lifecycleOwner: LifecycleOwner) {
    viewModel.tabs.hidden.observe(lifecycleOwner) { hidden -> binding.divider.isGone = hidden }
}
