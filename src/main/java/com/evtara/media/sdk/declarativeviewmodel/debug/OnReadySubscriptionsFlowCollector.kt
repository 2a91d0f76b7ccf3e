/*
 * Turns each incoming subscription into exactly one Code value and forwards it downstream, using
 * the view model's translations and JSON encoder.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import com.evtara.media.um.model.BduSubscription
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.SubscriptionItem
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

class OnReadySubscriptionsFlowCollector<T>(private val collector: FlowCollector<Code>, private val viewModel: DebugViewModelImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast treats every value as a UmSubscription. NoSubscription shows translated text.
        // BduSubscription joins its entitlements with commas, so entitlements a and b show as
        // "a,b". DtcSubscription encodes its items as a JSON array, marked as JSON.
        val code = when (val subscription = value as UmSubscription) {
            is NoSubscription -> Code(viewModel.i18n[KWordTranslation.DEBUG_PANEL_NO_SUBSCRIPTIONS], CodeFormat.TEXT)
            is BduSubscription -> Code(subscription.allEntitlements.joinToString(","), CodeFormat.TEXT)
            is DtcSubscription -> Code(viewModel.json.encodeToString(ListSerializer(SubscriptionItem.serializer()), subscription.items), CodeFormat.JSON)
        }
        collector.emit(code)
    }
}
