package com.welredor.android.debug

import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps every recorded action, newest last, for the debug screen; records nothing while
 * disabled.
 */
@Singleton
class QueueingDebugAction @Inject constructor(
    @Named("shouldUseDebugActionType") private val enabled: Boolean,
    private val clock: () -> Long,
) : DebugActionRecorder, DebugActionProvider {

    private val actions = MutableStateFlow<List<DebugAction>>(emptyList())

    override val debugActions: Flow<List<DebugAction>> = actions

    private fun record(newActions: List<DebugAction>) {
        if (enabled && newActions.isNotEmpty()) actions.update { it + newActions }
    }

    override suspend fun onIdentityPublished(alias: String, tag: String, priority: Int?, serverResponse: ServerResponse) =
        record(listOf(IdentityPublished(tag, alias, priority, Date(clock()), serverResponse)))

    override suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult,
    ) = record(listOf(Identification(tag, alias, expiry, priority, Date(clock()), insertionResult)))

    override suspend fun onEventsPublished(events: List<EventPublished>) = record(events)

    override suspend fun onCohortsUpdated(currentCohorts: List<String>) =
        record(listOf(CohortUpdate(currentCohorts, Date(clock()))))

    override suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>) =
        record(listOf(AdRequest(provider, cohortsAttached, Date(clock()))))

    override suspend fun onEventsTracked(events: List<EventTracked>) = record(events)
}
