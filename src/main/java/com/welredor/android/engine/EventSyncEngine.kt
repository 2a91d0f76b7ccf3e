package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.EventSyncQueryState
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Written from `rhinoengine/RhinoEventSyncEngine`, which implements it: the event-sync generation of
 * the query engine. [updateScript] loads the project's script and starts a user on its stored query
 * states and events; events, sessions and data changes follow; the user's query states and the
 * segments they give are published paired with the user id.
 */
internal interface EventSyncEngine {
    val queryStatesObservable: Observable<Pair<String, Map<String, EventSyncQueryState>>>

    fun engineScheduler(): Scheduler

    fun querySegmentsObservable(): Observable<Pair<String, List<Int>>>

    fun processEvents(events: List<Event>)

    fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>,
    )

    fun updateScript(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int,
    )

    /** [events] are processed before the new session starts. */
    fun updateSession(userId: String, sessionId: String, events: List<Event>)

    fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int,
    )

    fun close()
}
