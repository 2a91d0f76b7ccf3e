/*
 * Declares the contract for a futures betting view model. Callers observe content and the selected
 * tab through state flows and change them through the update, toggle and clear methods. The
 * companion packs the navigation data and an optional analytics context into Koin parameters.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
abstract class BettingFuturesViewModel : SportsViewModel<
    BettingFuturesViewModelNavigationDelegate>() {

  abstract val content: StateFlow<FuturesContent>
  abstract val selectedTabIndex: StateFlow<Int>

  abstract fun updateSelectedTabIndex(index: Int)

  abstract fun updateSelectedPickerItem(item: Pair<String, String>)

  abstract fun toggleBetSelection(betItem: BetItem.Value): Unit?
  abstract fun clearBettingSelection()

  companion object {
    // Koin parameters are positional, so the definition that consumes them must read the
    // navigation data first and the analytics context second.
    fun parameters(
      navigationData: BettingFuturesNavigationData,
      parentAnalyticsContext: BmAnalyticsContext?
    ): ParametersHolder = parametersOf(
      navigationData,
      parentAnalyticsContext
    )
  }
}
