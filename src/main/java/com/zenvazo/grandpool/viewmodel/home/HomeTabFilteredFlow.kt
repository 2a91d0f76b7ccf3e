/*
 * Exposes a flow of tab pairs as nullable pairs, keeping only the values that
 * HomeTabFilteredCollector lets through.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeTabFilteredFlow(
    private val flow: Flow<Pair<GPPoolHubTab, GPPoolHubTab>>,
) : Flow<Pair<GPPoolHubTab?, GPPoolHubTab?>> {
    /**
     * Each collection wraps its downstream collector in a fresh filter.
     */
    override suspend fun collect(collector: FlowCollector<Pair<GPPoolHubTab?, GPPoolHubTab?>>) =
        flow.collect(HomeTabFilteredCollector(collector))
}
