/*
 * Casts the holder's binding to the scoring summary binding. It then adds a
 * ScoringSummaryItemDecoration and a ScoringSummaryAdapter built from the same holder to the items
 * list.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryBinding
import ca.talveno.mobile.android.widgets.ScoringSummaryAdapter
import ca.talveno.mobile.android.widgets.ScoringSummaryItemDecoration
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

fun setupScoringSummary(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetScoringSummaryBinding
    binding.items.addItemDecoration(ScoringSummaryItemDecoration())
    binding.items.adapter = ScoringSummaryAdapter(viewHolder)
}
