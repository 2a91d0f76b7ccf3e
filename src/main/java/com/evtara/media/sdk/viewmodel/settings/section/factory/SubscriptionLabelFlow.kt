/*
 * Cold flow that turns a subscription flow into label rows: each collect subscribes to upstream
 * with a new SubscriptionLabelCollector and emits one row per subscription, in order.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.evtara.media.um.model.UmSubscription

internal class SubscriptionLabelFlow(
    private val upstream: Flow<UmSubscription>,
    private val impl: SettingsSectionItemFactoryImpl,
) : Flow<StatefulLabelContentData> {
    override suspend fun collect(collector: FlowCollector<StatefulLabelContentData>) {
        upstream.collect(
            SubscriptionLabelCollector(
                collector,
                impl,
            ),
        )
    }
}
