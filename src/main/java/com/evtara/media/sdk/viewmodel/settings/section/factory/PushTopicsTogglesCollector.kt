/*
 * Builds one switch toggle per alert topic each time a Configuration arrives, and emits the whole
 * list downstream in topic order.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.dralanor.pilot.components.PilotSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.ScopedItemCallback

/**
 * Emits one [ToggleContentData] per alert topic of the configuration.
 */
class PushTopicsTogglesCollector(
    private val collector: FlowCollector<List<ToggleContentData>>,
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope,
) : FlowCollector<Configuration> {
    /**
     * An empty alertTopics list still emits, as an empty list.
     */
    override suspend fun emit(value: Configuration) {
        // Each toggle's isOnFlow turns a null preference into false. stateIn with
        // SharingStarted.Eagerly starts collecting in scope at once and keeps running while scope
        // is active, and shows false until the first value arrives. Identifiers come from the
        // topic name, so a topic named news yields push_topic_news.
        collector.emit(value
            .alertTopics
            .map { topic ->
                ToggleContentData(
                    identifier = "push_topic_${topic.name}",
                    switch = PilotSwitch(
                        isOnFlow = impl.userPreferencesUseCase
                            .flowPushTopic(topic)
                            .map { it ?: false }
                            .stateIn(
                                scope = scope,
                                started = SharingStarted.Eagerly,
                                initialValue = false
                            ),
                        label = PilotTextContent(topic.name),
                        onToggle = ScopedItemCallback(scope, impl, 0, topic)
                    )
                )
            })
    }
}
