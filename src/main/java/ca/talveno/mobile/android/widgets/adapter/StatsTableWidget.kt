package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.common.view.stats.StatsAdapter
import ca.talveno.mobile.android.common.view.stats.StatsLayoutManager
import ca.talveno.mobile.android.databinding.ViewWidgetStatsTableBinding
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The stats table widgets' table (standings, player career and game log, racing results, previous
 * winners share this layout): laid out by StatsLayoutManager, every row when the caller asks it.
 */
fun setupStatsTable(
    viewHolder: ViewModelAdapter<*>.ViewHolder<*>,
    layoutEveryRows: Boolean,
) {
    val binding = viewHolder.binding as ViewWidgetStatsTableBinding
    val manager = StatsLayoutManager()
    binding.statsTable.layoutManager = manager
    manager.layoutEveryRows = layoutEveryRows
    binding.statsTable.adapter = StatsAdapter(recyclerView = binding.statsTable)
}
