package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersBinding
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The leaders widget: one row a leader. The rows live as long as the widget's holder.
 */
fun setupLeadersWidget(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetLeadersBinding
    binding.items.adapter = viewModelAdapter<ListItemViewModel>(R.layout.view_widget_leaders_list_item, viewHolder)
}
