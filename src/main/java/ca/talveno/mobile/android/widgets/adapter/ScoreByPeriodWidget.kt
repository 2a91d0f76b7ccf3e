/*
 * Sets up the score by period widget. The tab layout gets a horizontal padding from a dimension
 * resource. The stats table gets a StatsLayoutManager with layoutEveryRows fixed to true and a
 * StatsAdapter whose text padding and per-size text dimensions all come from resources.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.view.stats.StatsAdapter
import ca.talveno.mobile.android.common.view.stats.StatsLayoutManager
import ca.talveno.mobile.android.databinding.ViewWidgetScoreByPeriodBinding
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextSize
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

fun WidgetsAdapter.setupScoreByPeriod(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetScoreByPeriodBinding

    binding.tabLayout.setup(binding.tabLayout.resDimen(R.dimen.widget_tab_horizontal_padding))

    val manager = StatsLayoutManager()
    binding.statsTable.layoutManager = manager
    // Unlike setupRacingStandings, the flag here is not supplied by the caller.
    manager.layoutEveryRows = true
    binding.statsTable.adapter = StatsAdapter(
        textHorizontalPadding = binding.statsTable.resDimen(R.dimen.stats_title_text_padding),
        styleLookup = object : StatsAdapter.StyleLookup() {
            // The when has no else, so StatsTableItemTextSize has only these two values. Each maps
            // to its own dimension resource specific to this widget.
            override fun getTextSize(size: StatsTableItemTextSize): Int? {
                return when (size) {
                    StatsTableItemTextSize.SMALL -> binding.root.context.resDimen(R.dimen.widget_score_by_period_stats_small_text_size)
                    StatsTableItemTextSize.DEFAULT -> binding.root.context.resDimen(R.dimen.widget_score_by_period_stats_default_text_size)
                }
            }
        },
        recyclerView = binding.statsTable,
    )
}
