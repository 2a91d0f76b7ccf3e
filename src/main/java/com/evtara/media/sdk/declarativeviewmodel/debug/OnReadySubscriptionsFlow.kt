/*
 * Adapts a flow of subscriptions into a flow of displayable code. Each collection passes the
 * downstream collector through OnReadySubscriptionsFlowCollector, which formats every
 * subscription.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnReadySubscriptionsFlow(private val source: Flow<UmSubscription>, private val viewModel: DebugViewModelImpl) : Flow<Code> {
    override suspend fun collect(collector: FlowCollector<Code>) = source.collect(OnReadySubscriptionsFlowCollector(collector, viewModel))
}
