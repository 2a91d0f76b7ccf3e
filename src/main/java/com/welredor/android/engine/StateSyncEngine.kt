package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * The engine that runs the project's query script for the current user: it is created from the
 * script, started for a user and session, fed events and environment changes, and publishes the
 * user's query states and the segments they put the user in.
 */
internal interface StateSyncEngine {
    /** The user's query states, paired with the user id, while a user is started. */
    val queryStatesObservable: Observable<Pair<String, QueryStates>>

    fun create(script: String)

    fun close()

    fun engineScheduler(): Scheduler

    fun updateInternalState(internal: QueryStates)

    fun setEventsCache(cachedEvents: List<Event>)

    fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String,
    )

    fun processEvents(events: List<Event>)

    fun updateSession(userId: String, sessionId: String)

    fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>,
    )

    fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
    )

    /** Returns the external states kept, serialized. */
    fun updateExternalState(externalState: String, evaluate: Boolean, userId: String = "", deviceId: String = ""): String

    /** What [queryState] holds beyond [lastSentState], serialized for the server. */
    fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String

    fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
    )

    fun migrateDirect(legacyState: QueryStates)

    fun mergeMigratedStates(): Pair<QueryStates, String>

    /** The ids of the segments the user is in, paired with the user id. */
    fun querySegmentsObservable(): Observable<Pair<String, List<String>>>
}
