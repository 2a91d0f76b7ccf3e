/*
 * Acts as the final consumer of filtered tab pairs and changes state on the shared
 * GPHomeTabViewModelImpl instead of emitting anything further.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns search off and pops the navigation stack back to the root route.
 */
internal class PopNavigationCollector(
    private val viewModel: GPHomeTabViewModelImpl,
) : FlowCollector<Pair<GPPoolHubTab?, GPPoolHubTab?>> {

    override suspend fun emit(value: Pair<GPPoolHubTab?, GPPoolHubTab?>) = handleTabPair(value)

    /**
     * The pair's contents are not read, so every received value, even one holding null tabs,
     * causes the same reset.
     */
    private fun handleTabPair(pair: Pair<GPPoolHubTab?, GPPoolHubTab?>) {
        viewModel.searchActive.value = false
        viewModel.navigationController.pop(
            options = VMDNavigationOptions(GPRootNavigationRouteName.ROOT)
        )
    }
}
