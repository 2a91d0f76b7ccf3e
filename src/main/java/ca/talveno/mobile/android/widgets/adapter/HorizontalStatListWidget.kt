package ca.talveno.mobile.android.widgets.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.databinding.ViewWidgetHorizontalStatListBinding
import ca.talveno.mobile.android.widgets.RankedStatsAdapter
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The horizontal stat list widget: the ranked stats' donuts side by side, scrolled sideways. The
 * donuts live as long as the widget's holder.
 */
fun setupHorizontalStatList(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetHorizontalStatListBinding
    binding.items.layoutManager = LinearLayoutManager(binding.items.context, RecyclerView.HORIZONTAL, false)
    binding.items.adapter = RankedStatsAdapter(viewHolder)
}
