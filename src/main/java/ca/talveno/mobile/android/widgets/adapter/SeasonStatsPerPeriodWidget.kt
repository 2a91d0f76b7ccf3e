/*
 * Hands the WidgetsAdapter's animationHelper to both team views, which is why this is an extension
 * on WidgetsAdapter. It then sets up the tab layout with the shared widget tab padding.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

fun WidgetsAdapter.setupSeasonStatsPerPeriod(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetSeasonStatsPerPeriodBinding
    // The top and bottom team views receive the same helper instance.
    binding.topTeam.animationHelper = this.animationHelper
    binding.bottomTeam.animationHelper = this.animationHelper
    binding.tabLayout.setup(binding.tabLayout.resDimen(R.dimen.widget_tab_horizontal_padding))
}
