/*
 * Pairs a widget with a string id, typed by its widget subtype.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget

data class WidgetItem<W : Widget>(
    val id: String,
    val widget: W
)
