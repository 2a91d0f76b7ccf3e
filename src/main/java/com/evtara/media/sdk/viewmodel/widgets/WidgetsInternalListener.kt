/*
 * Callbacks that widgets use to report changes to their owner, each keyed by widget id: invalid
 * widget ids, page, tab, sort, picker and collapsed-period changes. It also covers the
 * advanced-betting and player-props listeners.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetSelectionListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WidgetsInternalListener : AdvancedBettingWidgetSelectionListener, PlayerProsWidgetListener {
    fun onWidgetsInvalid(widgetIds: Set<String>)
    override fun onSelectedPageIndexChanged(widgetId: String, selectedPageIndex: Int)
    /**
     * `WidgetTabsViewModelImpl` calls this when a tab is tapped, passing the tapped item's id.
     */
    override fun onSelectedTabChanged(widgetId: String, selectedTab: String)
    fun onSortOptionChanged(widgetId: String, sortOptions: StatsSortOptions)
    override fun onSelectedPickerItemChanged(widgetId: String, selectedPickerItem: Map<String, String>)
    fun onPeriodCollapsed(widgetId: String, period: String)
}
