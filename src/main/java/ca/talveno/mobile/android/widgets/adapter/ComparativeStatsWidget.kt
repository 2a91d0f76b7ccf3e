package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsBinding
import ca.talveno.mobile.android.widgets.ComparativeStatsAdapter
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The comparative stats widget: one row a stat compared between the two teams. The rows live as
 * long as the widget's holder.
 */
fun setupComparativeStats(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetComparativeStatsBinding
    binding.items.adapter = ComparativeStatsAdapter(viewHolder)
}
