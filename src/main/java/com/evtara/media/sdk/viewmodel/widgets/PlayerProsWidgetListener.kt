/*
 * Player pros callbacks receive the whole bet selection set, and per-widget picker selections and
 * page indexes keyed by widget id.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData

interface PlayerProsWidgetListener {
    fun onBetSelectionChanged(selectedBetsData: Set<BetData>)
    fun onSelectedPickerItemChanged(widgetId: String, selectedPickerItem: Map<String, String>)
    fun onSelectedPageIndexChanged(widgetId: String, selectedPageIndex: Int)
}
