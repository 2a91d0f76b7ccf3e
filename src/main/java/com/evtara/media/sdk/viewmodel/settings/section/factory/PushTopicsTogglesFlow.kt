/*
 * Each collect call subscribes to the upstream Configuration flow and routes every value through a
 * new PushTopicsTogglesCollector, so downstream gets one toggle list per configuration, built in
 * the given scope.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.model.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the configuration flow to the list of push topic toggles.
 */
class PushTopicsTogglesFlow(
    private val upstream: Flow<Configuration>,
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope,
) : Flow<List<ToggleContentData>> {
    override suspend fun collect(collector: FlowCollector<List<ToggleContentData>>) {
        upstream.collect(PushTopicsTogglesCollector(collector, impl, scope))
    }
}
