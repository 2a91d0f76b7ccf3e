/*
 * Sets up the vertical double text list widget with an adapter that chooses row layouts by model
 * type. Double text items get the double text row and label items get the navigation button row.
 * Only the content table receives the adapter.
 */
package ca.talveno.mobile.android.widgets.adapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListBinding
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * Matching is by runtime type. A model of any other type throws IllegalArgumentException, so mixed
 * lists may hold only these two kinds.
 */
private fun getDoubleTextItemLayout(model: ListItemViewModel): Int {
    return when (model) {
        is DoubleTextListItemViewModel -> R.layout.view_widget_player_double_text_list_item
        is LabelListItemViewModel -> R.layout.view_widget_list_item_navigation_button
        else -> throw IllegalArgumentException("Unsupported view model")
    }
}

fun setupPlayerVerticalDoubleTextListWidget(viewHolder: ViewModelAdapter<*>.ViewHolder<*>) {
    // Throws ClassCastException if the holder's binding belongs to a different widget layout.
    val binding = viewHolder.binding as ViewWidgetPlayerVerticalDoubleTextListBinding

    val adapter = viewModelAdapter<ListItemViewModel>(
        viewHolder,
        layoutMapper = { model -> getDoubleTextItemLayout(model) },
    )
    binding.content.table.adapter = adapter
}
