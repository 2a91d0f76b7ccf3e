/*
 * Turns each configuration into a list of toggle rows, one per alert topic, each pairing a switch
 * bound to that topic's stored preference with a text label and a change handler. The preference
 * subscriptions live in a per-configuration scope kept in topicsScope, which the next emission
 * cancels before it builds a new one, so switches in an older list stop updating once a newer list
 * is sent.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.dralanor.pilot.components.PilotSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PushTopicsToggleCollector(
    private val collector: FlowCollector<List<ToggleContentData>>,
    private val impl: SettingsSectionItemFactoryImpl,
    private val scope: CoroutineScope,
) : FlowCollector<Configuration> {
    /**
     * Null before the first configuration, then the scope owning the latest list's preference
     * subscriptions; emissions reach a collector one at a time, so it is swapped without locking.
     */
    private var topicsScope: CoroutineScope? = null

    override suspend fun emit(value: Configuration) {
        // Each switch collects its preference eagerly in a child of scope that the next
        // configuration replaces, reading false until the stored value arrives.
        // Ids come from topic names, e.g. "news" gives "push_topic_news".
        topicsScope?.cancel()
        // The new Job is a child of scope's Job, so cancelling scope also ends these
        // subscriptions, while cancelling topicScope leaves scope running; if scope has no Job,
        // the new Job has no parent.
        val topicScope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext[Job]))
        topicsScope = topicScope
        // An empty alertTopics list emits an empty list, and a null stored preference reads as
        // false; handlers get the outer scope, not topicScope, so they are not tied to the scope
        // the next configuration cancels.
        collector.emit(
            value.alertTopics.map { alertTopic ->
                ToggleContentData(
                    identifier = "push_topic_${alertTopic.name}",
                    switch =
                    PilotSwitch(
                        impl.userPreferencesUseCase
                            .flowPushTopic(alertTopic)
                            .map { it ?: false }
                            .stateIn(
                                scope = topicScope,
                                started = SharingStarted.Eagerly,
                                initialValue = false,
                            ),
                        PilotTextContent(alertTopic.name),
                        AlertTopicToggleHandler(
                            scope = scope,
                            impl = impl,
                            configuration = alertTopic,
                        ),
                    ),
                )
            },
        )
    }
}
