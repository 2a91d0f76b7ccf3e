package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersBinding
import com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The team leaders widget: one row a stat, each row showing both teams' leaders. The rows live as
 * long as the widget's holder.
 */
fun setupTeamLeaders(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetTeamLeadersBinding
    binding.items.adapter = viewModelAdapter<TeamLeadersStatViewModel>(R.layout.view_widget_team_leaders_item, viewHolder)
}
