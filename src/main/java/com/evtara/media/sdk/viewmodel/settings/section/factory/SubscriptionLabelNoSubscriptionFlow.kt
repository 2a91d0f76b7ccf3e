/*
 * Turns each subscription value into a Boolean that is true only for a NoSubscription instance,
 * emitting one Boolean per source item.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionLabelFlow(private val source: Flow<UmSubscription>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { subscription ->
            val shouldShowSubscribe = subscription is NoSubscription
            collector.emit(shouldShowSubscribe)
        }
    }
}
