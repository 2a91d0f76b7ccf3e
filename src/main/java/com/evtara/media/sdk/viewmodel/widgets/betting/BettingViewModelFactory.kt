/*
 * Declares the builders for the betting widget's tabs and odds rows. Each tab builder takes
 * nullable data, so the caller can pass a missing market straight through. The isPreGame flag is
 * threaded into every builder.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BettingViewModelFactory {
    fun createMoneyLinesTab(
        widgetsListener: WidgetsListener,
        selected: Boolean,
        moneyLinesData: BettingWidgetData.MoneyLinesData?,
        isPreGame: Boolean
    ): MoneyLinesTabViewModel
    fun createSpreadTab(
        widgetsListener: WidgetsListener,
        selected: Boolean,
        spreadData: BettingWidgetData.SpreadData?,
        isPreGame: Boolean
    ): SpreadTabViewModel
    /**
     * Unlike the tab builders, this takes non-null data, and isPreGame defaults to false, which
     * callers of an implementation also inherit.
     */
    fun createOverUnderOddsViewModel(
        overUnderOddsType: OverUnderOddsTabViewModelImpl.OverUnderOddsType,
        overUnderData: BettingWidgetData.OverUnderData,
        isPreGame: Boolean = false
    ): OverUnderOddsViewModel

    fun createOverUnderTab(
        selected: Boolean,
        overUnderData: BettingWidgetData.OverUnderOddsData?,
        isPreGame: Boolean
    ): OverUnderOddsTabViewModel
}
