/*
 * Turns each subscription value into whether the restore-purchase button is hidden, and forwards
 * it downstream.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.BduSubscription
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.FlowCollector

internal class RestorePurchaseButtonHiddenCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UmSubscription> {
    override suspend fun emit(value: UmSubscription) {
        // There is no else branch, so these three subtypes must cover every UmSubscription; adding
        // another subtype stops this compiling until it is handled here.
        val hidden = when (value) {
            is BduSubscription -> {
                true
            }

            is NoSubscription -> {
                false
            }

            is DtcSubscription -> {
                // An expired DTC subscription shows the button and an active one hides it; any BDU
                // subscription hides it, and no subscription shows it.
                !value.isExpired
            }
        }
        collector.emit(hidden)
    }
}
