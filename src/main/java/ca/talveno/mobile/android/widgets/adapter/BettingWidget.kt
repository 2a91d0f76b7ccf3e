package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewWidgetBettingBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The betting widget's tab bar (money lines, spread, over/under) gets the widgets' tab padding,
 * as the score by period and season stats per period tabs do.
 */
fun WidgetsAdapter.setupBetting(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetBettingBinding
    binding.tabLayout.setup(binding.tabLayout.resDimen(R.dimen.widget_tab_horizontal_padding))
}
