package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * A widget that shows its content as a list of rows.
 */
interface ListWidgetViewModel : WidgetViewModel {
    val listItems: ListViewModel<ListItemViewModel>
}
