/*
 * Wraps a flow of injury data lists so that collecting it collects the source.
 * InjuredPlayerElementsCollector maps each list to item view models tied to impl, and nothing runs
 * until the flow is collected.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.GPInjuryViewData
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayerItemViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InjuredPlayerElementsFlow(
    private val source: Flow<List<GPInjuryViewData>>,
    private val impl: GPHomeTabViewModelImpl
) : Flow<List<GPInjuredPlayerItemViewModel>> {

    override suspend fun collect(collector: FlowCollector<List<GPInjuredPlayerItemViewModel>>) {
        source.collect(
            InjuredPlayerElementsCollector(collector, impl)
        )
    }
}
