/*
 * Maps each UmSubscription to a Boolean that is true only for a NoSubscription instance and
 * forwards it downstream. Every other subscription type yields false.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports true if the user has no subscription.
 */
class SubscriptionNoneCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<UmSubscription> {
    override suspend fun emit(value: UmSubscription) {
        collector.emit(value is NoSubscription)
    }
}
