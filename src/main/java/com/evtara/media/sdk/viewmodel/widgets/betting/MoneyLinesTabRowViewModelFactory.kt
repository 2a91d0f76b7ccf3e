/*
 * Declares how a money-lines row is built from a listener, optional team data and an optional
 * title; either of the last two may be null, and a row is still returned.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented interface MoneyLinesTabRowViewModelFactory {
    fun createMoneyLinesTabRowViewModel(
        widgetsListener: WidgetsListener,
        moneyLinesTeamData: BettingWidgetData.MoneyLinesTeamData?,
        title: String?
    ): MoneyLinesTabRowViewModel
}
