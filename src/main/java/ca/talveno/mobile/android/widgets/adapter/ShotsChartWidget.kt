package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The shots chart widget's tab bar gets the widgets' tab padding, as the score by period and
 * season stats per period tabs do.
 */
fun WidgetsAdapter.setupShotsChart(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetShotsChartBinding
    binding.tabLayout.setup(binding.tabLayout.resDimen(R.dimen.widget_tab_horizontal_padding))
}
