/*
 * Decodes each string emitted upstream as JSON into an AcSwipeNavigationTutorial, using the
 * repository's json instance, and passes the result straight to the downstream collector.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class SwipeNavigationTutorialCollector(
    private val collector: FlowCollector<AcSwipeNavigationTutorial>,
    private val impl: UserPreferencesRepositoryImpl
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Upstream must not emit null, because value!! throws NullPointerException; malformed JSON
        // makes the decoder throw, and either error ends the collection.
        collector.emit(impl.json.decodeFromString(AcSwipeNavigationTutorial.serializer(), value!!))
    }
}
