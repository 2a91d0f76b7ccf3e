/*
 * Cold flow that turns a configuration flow into toggle lists: each collect makes a fresh
 * PushTopicsToggleCollector, so every collector keeps its own topicsScope and receives one list
 * per upstream configuration.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.model.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PushTopicsToggleFlow(
    private val upstream: Flow<Configuration>,
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope,
) : Flow<List<ToggleContentData>> {
    override suspend fun collect(collector: FlowCollector<List<ToggleContentData>>) {
        upstream.collect(
            PushTopicsToggleCollector(
                collector,
                impl,
                scope,
            ),
        )
    }
}
