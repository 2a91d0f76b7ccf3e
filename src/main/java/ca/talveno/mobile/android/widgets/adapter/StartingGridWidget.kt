package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridBinding
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The starting grid widget: one page a group of drivers (their starting positions, ten a page),
 * swiped side by side and snapped a page at a time by the dots below, which mark the page shown.
 * The pages live as long as the widget's holder.
 */
fun setupStartingGridWidget(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetStartingGridBinding
    val adapter = viewModelAdapter<ListItemViewModel>(R.layout.view_widget_starting_grid_page, viewHolder)
    binding.items.adapter = adapter
    binding.indicator.init(adapter, binding.items)
}
