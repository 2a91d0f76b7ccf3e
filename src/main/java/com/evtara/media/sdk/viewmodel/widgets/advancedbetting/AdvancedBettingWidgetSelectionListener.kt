/*
 * Declares the callbacks the advanced betting widget uses to report bet selection, tab changes and
 * clearing of the selection.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AdvancedBettingWidgetSelectionListener {

    fun onBetSelectionChanged(selectedBetsData: Set<BetData>)

    fun onSelectedTabChanged(widgetId: String, selectedTab: String)

    fun clearBettingSelection()
}
