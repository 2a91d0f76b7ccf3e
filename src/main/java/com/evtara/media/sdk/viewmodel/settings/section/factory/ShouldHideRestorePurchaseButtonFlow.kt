/*
 * Maps each subscription to whether the restore-purchase button is hidden: shown with no
 * subscription or an expired DTC subscription, hidden for BDU and for active DTC subscriptions.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.BduSubscription
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldHideRestorePurchaseButtonFlow(
    private val upstream: Flow<UmSubscription>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { subscription ->
            val shouldHideRestorePurchaseButton = when (subscription) {
                is NoSubscription -> false
                is BduSubscription -> true
                is DtcSubscription -> !subscription.isExpired
            }
            // The when has no else branch, so a new subscription subtype needs its own case here.
            collector.emit(shouldHideRestorePurchaseButton)
        }
    }
}
