/*
 * Builds each money-lines row by passing its three arguments unchanged to
 * MoneyLinesTabRowViewModelImpl, so every call creates a new row object.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented class MoneyLinesTabRowViewModelFactoryImpl : MoneyLinesTabRowViewModelFactory {
    override fun createMoneyLinesTabRowViewModel(
        widgetsListener: WidgetsListener,
        moneyLinesTeamData: BettingWidgetData.MoneyLinesTeamData?,
        title: String?
    ): MoneyLinesTabRowViewModel = MoneyLinesTabRowViewModelImpl(
        widgetsListener = widgetsListener,
        moneyLinesTeamData = moneyLinesTeamData,
        title = title
    )
}
