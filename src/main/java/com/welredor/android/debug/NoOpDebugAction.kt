/*
 * Inert singleton that both records and provides debug actions, so debug tracking can be switched
 * off without changing callers.
 */
package com.welredor.android.debug

import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Singleton
@Instrumented
class NoOpDebugAction @Inject constructor() : DebugActionRecorder, DebugActionProvider {
    /**
     * An empty flow completes without emitting, so collectors never receive any list, not even an
     * empty one.
     */
    override val debugActions: Flow<List<DebugAction>> = emptyFlow()

    /**
     * Every recorder callback returns Unit at once and keeps nothing, so debugActions stays empty
     * whatever is recorded.
     */
    override suspend fun onEventsTracked(events: List<EventTracked>) = Unit

    override suspend fun onEventsPublished(events: List<EventPublished>) = Unit

    override suspend fun onIdentification(alias: String, tag: String, priority: Int?, expiry: Date?, insertionResult: Identification.InsertionResult) = Unit

    override suspend fun onIdentityPublished(alias: String, tag: String, priority: Int?, serverResponse: ServerResponse) = Unit

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) = Unit

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>) = Unit
}
