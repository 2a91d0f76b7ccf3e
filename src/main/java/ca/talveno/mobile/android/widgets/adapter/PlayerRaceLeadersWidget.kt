/*
 * Gives the race leaders widget one list adapter that picks each row's layout from the item's
 * runtime type. Header models get the columns layout and leader item models get the list item
 * layout. The setup function casts the holder's binding and puts that same adapter on both the
 * content list and the loading list.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersBinding
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderHeaderViewModel
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

private fun createAdapter(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) = viewModelAdapter<ListItemViewModel>(
    viewHolder,
    layoutMapper = { model -> getRaceLeaderLayout(model) },
)

/**
 * Any model that is neither a header nor a leader item throws IllegalArgumentException, so every
 * item given to this adapter must be one of those two types.
 */
private fun getRaceLeaderLayout(model: ListItemViewModel): Int {
    return when (model) {
        is RaceLeaderHeaderViewModel -> R.layout.view_widget_race_leaders_columns
        is RaceLeaderItemViewModel -> R.layout.view_widget_race_leaders_list_item
        else -> throw IllegalArgumentException("Unsupported view model")
    }
}

fun setupRaceLeadersWidget(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    // The cast throws ClassCastException unless the holder was inflated with the race leaders
    // layout.
    val binding = viewHolder.binding as ViewWidgetRaceLeadersBinding
    val adapter = createAdapter(viewHolder)
    // The content and loading lists share one adapter instance, so they show the same items.
    binding.content.items.adapter = adapter
    binding.loading.items.adapter = adapter
}
