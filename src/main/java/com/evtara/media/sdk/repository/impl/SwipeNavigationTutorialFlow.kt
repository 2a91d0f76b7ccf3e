/*
 * Exposes a flow of stored strings as a flow of decoded AcSwipeNavigationTutorial values; the
 * decoding is done by SwipeNavigationTutorialCollector using the repository's json instance.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class SwipeNavigationTutorialFlow(
    private val flow: Flow<String?>,
    private val impl: UserPreferencesRepositoryImpl
) : Flow<AcSwipeNavigationTutorial> {
    override suspend fun collect(collector: FlowCollector<AcSwipeNavigationTutorial>) {
        // Nothing runs until collect is called, and each call wraps the downstream collector in a
        // fresh decoder.
        flow.collect(SwipeNavigationTutorialCollector(collector, impl))
    }
}
