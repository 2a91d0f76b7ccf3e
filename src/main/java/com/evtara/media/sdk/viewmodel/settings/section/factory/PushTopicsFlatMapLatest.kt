/*
 * Picks the toggle-list stream for one permission-denied flag: true gives a single empty list, and
 * false passes the collector to a PushTopicsToggleFlow built over the configuration publisher,
 * turned into a Flow with asFlow, with impl and scope passed along.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow

internal class PushTopicsFlatMapLatest(
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope
) {
    // A denied permission yields no toggles; otherwise the toggles follow the configuration
    suspend fun invoke(collector: FlowCollector<List<ToggleContentData>>, value: Boolean) {
        // emitAll collects the chosen flow inside this call, so for the toggle branch it returns
        // only when the configuration stream ends or the caller is cancelled.
        collector.emitAll(
            if (value) {
                flowOf(emptyList())
            } else {
                PushTopicsToggleFlow(
                    upstream = impl.configurationUseCase.configuration.asFlow(),
                    impl = impl,
                    scope = scope,
                )
            }
        )
    }
}
