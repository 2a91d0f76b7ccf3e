/*
 * Contract for the pool hub screen. It exposes one tab view model for each of the five
 * GPPoolHubTab entries and tracks the selected tab. It builds tab bar items for each tab and is
 * told when the selection changes. It also carries configuration enforcement and navigation
 * results through its parent interfaces.
 */
package com.zenvazo.grandpool.viewmodel.poolhub

import com.zenvazo.grandpool.viewmodel.common.GPTabBarItem
import com.zenvazo.grandpool.viewmodel.configuration.GPConfigurationEnforcerViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomeTabViewModel
import com.zenvazo.grandpool.viewmodel.injuries.GPInjuriesTabViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPMyTeamTabViewModel
import com.zenvazo.grandpool.viewmodel.standings.GPStandingsTabViewModel
import com.zenvazo.grandpool.viewmodel.trade.GPTradeTabViewModel
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolHubViewModel: GPConfigurationEnforcerViewModel, VMDNavigationResultHandler {

    val home: GPHomeTabViewModel
    val standings: GPStandingsTabViewModel
    val myTeam: GPMyTeamTabViewModel
    val trades: GPTradeTabViewModel
    val injuries: GPInjuriesTabViewModel
    /**
     * selectedTabChanged is the only member declared here that reports a selection change.
     */
    val selectedTab: GPPoolHubTab

    /**
     * Returns the tab bar entry to show for the given tab.
     */
    fun getTabItem(tab: GPPoolHubTab): GPTabBarItem

    fun selectedTabChanged(tab: GPPoolHubTab)
}
