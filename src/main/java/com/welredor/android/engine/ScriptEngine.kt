package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState
import com.welredor.android.lookalike.api.model.LookalikeData
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Written from `engine/RhinoEngine`, which implements it: the first generation of the query engine,
 * the segment script run for one user at a time. [updateScript2] loads the script and starts a user;
 * the user's query states and the segments they give are published paired with the user id.
 */
internal interface ScriptEngine {
    fun updateSession(userId: String, sessionId: String)

    fun updateData2(userId: String, thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>)

    fun updateScript2(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, QueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int,
    )

    fun updateUser2(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int,
    )

    fun processEvents2(events: List<Event>)

    fun getSegmentsObservable(): Observable<Pair<String, List<Int>>>

    fun getQueryStatesObservable(): Observable<Pair<String, Map<String, QueryState>>>

    fun getScheduler2(): Scheduler

    fun close()
}

/** A script command that failed in the engine, with the command's text. */
internal class ScriptEvaluationException(val script: String, cause: Throwable) :
    RuntimeException("Error evaluating: $script", cause)
