package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel

/**
 * The betting widget: its tabs, the money lines, spread and over/under tabs, and the bet button.
 */
interface BettingWidgetViewModel : WidgetViewModel {
    val tabs: WidgetTabsViewModel
    val moneyLinesTab: MoneyLinesTabViewModel
    val spreadTab: SpreadTabViewModel
    val overUnderOddsTab: OverUnderOddsTabViewModel
    val callToActionButton: ButtonViewModel
}
