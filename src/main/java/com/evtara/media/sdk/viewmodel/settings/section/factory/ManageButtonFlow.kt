/*
 * Each collect call subscribes to the upstream Boolean flow anew and wraps the caller's collector
 * in a fresh ManageButtonCollector, so one button value goes out per upstream value, in order.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the subscription state to the subscription button data.
 */
class ManageButtonFlow(
    private val upstream: Flow<Boolean>,
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope,
) : Flow<StatefulButtonContentData> {
    override suspend fun collect(collector: FlowCollector<StatefulButtonContentData>) {
        upstream.collect(ManageButtonCollector(collector, impl, scope))
    }
}
