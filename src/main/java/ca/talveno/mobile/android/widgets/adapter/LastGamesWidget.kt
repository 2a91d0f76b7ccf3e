package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesBinding
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultsViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * The last games widget: one row a game's result. The rows live as long as the widget's holder.
 */
fun setupLastGames(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    val binding = viewHolder.binding as ViewWidgetLastGamesBinding
    binding.items.adapter = viewModelAdapter<LastGameWidgetResultsViewModel>(R.layout.view_widget_last_games_list_item, viewHolder)
}
