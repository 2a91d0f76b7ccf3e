/*
 * Installs a StatsLayoutManager and a StatsAdapter on the racing standings table. The caller's
 * layoutEveryRows flag is copied onto the manager.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.common.view.stats.StatsAdapter
import ca.talveno.mobile.android.common.view.stats.StatsLayoutManager
import ca.talveno.mobile.android.databinding.ViewWidgetRacingStandingsBinding
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

fun setupRacingStandings(
    viewHolder: ViewModelAdapter<*>.ViewHolder<*>,
    layoutEveryRows: Boolean,
) {
    val binding = viewHolder.binding as ViewWidgetRacingStandingsBinding
    val manager = StatsLayoutManager()
    binding.statsTable.layoutManager = manager
    manager.layoutEveryRows = layoutEveryRows
    // The adapter is given the same table it is attached to.
    binding.statsTable.adapter = StatsAdapter(recyclerView = binding.statsTable)
}
