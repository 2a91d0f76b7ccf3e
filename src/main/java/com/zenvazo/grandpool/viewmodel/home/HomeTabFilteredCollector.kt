/*
 * Filters a stream of tab pairs and forwards a pair unchanged only when both of its tabs are HOME.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import kotlinx.coroutines.flow.FlowCollector

class HomeTabFilteredCollector(
    private val collector: FlowCollector<Pair<GPPoolHubTab?, GPPoolHubTab?>>,
) : FlowCollector<Pair<GPPoolHubTab, GPPoolHubTab>> {
    override suspend fun emit(value: Pair<GPPoolHubTab, GPPoolHubTab>) {
        val (firstSelected, secondSelected) = value
        // Only passes on a reselection of the home tab
        if (firstSelected == secondSelected && secondSelected == GPPoolHubTab.HOME) {
            // The non-null pair is passed on as is, because it fits the nullable downstream type.
            collector.emit(value)
        }
    }
}
