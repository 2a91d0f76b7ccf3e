/*
 * Collects pairs of pool hub tabs and, for every pair it receives, pops the given view model's
 * navigation back to the ROOT route.
 */
package com.zenvazo.grandpool.viewmodel.standings

import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import kotlinx.coroutines.flow.FlowCollector

internal class PopToRootCollector(val viewModel: GPStandingsTabViewModelImpl) : FlowCollector<Pair<GPPoolHubTab, GPPoolHubTab>> {
    override suspend fun emit(value: Pair<GPPoolHubTab, GPPoolHubTab>) {
        this.popToRoot(value)
    }

    /**
     * The pair is not read, so every emission pops to the root regardless of its tabs.
     */
    private fun popToRoot(tabPair: Pair<GPPoolHubTab, GPPoolHubTab>) {
        viewModel.navigationController.pop(options = VMDNavigationOptions(GPRootNavigationRouteName.ROOT))
    }
}
