package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the UM subscription state to whether the user has no subscription.
 */
class SubscriptionNoneFlow(
    private val upstream: Flow<UmSubscription>,
) : Flow<Boolean> {
    /**
     * Emits true for NoSubscription and false for any other state, once per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SubscriptionNoneCollector(collector))
    }
}
