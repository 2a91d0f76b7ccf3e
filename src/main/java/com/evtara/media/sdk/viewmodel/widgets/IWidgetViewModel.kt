/*
 * A list item view model that also exposes its widget type, widget id and invalid flag.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.dralanor.trikot.viewmodels.ListItemViewModel

interface IWidgetViewModel : ListItemViewModel {
    val type: WidgetViewModelType
    val widgetId: String
    val isInvalid: Boolean
}
