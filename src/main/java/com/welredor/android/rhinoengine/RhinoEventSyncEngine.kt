/*
 * Drives a script engine instance by evaluating command strings (init, process_events,
 * update_environment, query_ids) whose arguments are Moshi JSON, and republishes the query-state
 * deltas the script reports back as a stream keyed by user id. updateScript evaluates a new script
 * in a fresh instance, initializes it and swaps it in only on success, while updateUser
 * re-initializes the current instance for another user. processEvents, updateUser and close work
 * on the current instance, and updateData and updateSession do so only for the current user. These
 * methods share the engine, the cached environment inputs and two subjects, and all are
 * synchronized. Until updateScript has succeeded, and again after close, processEvents and
 * updateUser throw IllegalStateException.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.toOption
import com.welredor.android.engine.EngineExecutionThrowable
import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.EventSyncEngine
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.EventSyncQueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class RhinoEventSyncEngine(
    moshi: Moshi,
    private val engineFactory: EngineImplementationFactory,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) : EventSyncEngine {
    /**
     * Null before the first successful updateScript and after close; replaced only once a new
     * instance has been fully initialized.
     */
    private var engine: EngineImplementation? = null
    /**
     * Last third-party data, lookalike data and segments sent as the environment; updateData
     * compares against them to skip unchanged input.
     */
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    /**
     * After initialization this holds the segments intersected with the script's query ids, not
     * the raw input.
     */
    private var segments: Set<String>? = null

    private val environmentAdapter = moshi.adapter(Environment::class.java)
    /**
     * Optional; when present, every command sent to the engine is recorded with its serialized
     * arguments.
     */
    private val engineTracker: EngineTracker? = engineFactory.getEngineTracker()

    private val eventsAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))

    private val queryStatesAdapter: JsonAdapter<Map<String, EventSyncQueryState>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                EventSyncQueryState::class.java
            )
        )

    /**
     * Holds None while an engine is being initialized and Some(userId) once it is ready;
     * isCurrentUser reads it.
     */
    private val userIdSubject = BehaviorSubject.createDefault(none<String>())

    /**
     * The merged query states for the current user; onStateChange folds script deltas into it and
     * initializeEngine resets it.
     */
    private val queryStateSubject =
        BehaviorSubject.createDefault<Map<String, EventSyncQueryState>>(emptyMap())

    /**
     * switchMap drops the previous inner stream on each user change, so a None emits nothing while
     * initialization runs. A Some pairs each query-state map with that user id, and
     * distinctUntilChanged suppresses equal repeats.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, EventSyncQueryState>>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                None -> Observable.empty()

                is Some -> {
                    queryStateSubject
                        .map { pairWithUserId(maybeUserId.value, it) }
                        .distinctUntilChanged()
                }
            }
        }

    override fun engineScheduler() = engineFactory.scheduler()

    override fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> =
        queryStatesObservable.map { it.toSegmentsPair() }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size})" }
        engine?.let { eng ->
            sendProcessEvents(eng, events)
        } ?: throw IllegalStateException("Engine not initialized")
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Ignored for a user other than the current one, or when all three inputs equal the cached
        // ones; calling twice with the same data sends update_environment only once.
        if (isCurrentUser(userId) &&
            (thirdParty != thirdPartyData || lookalike != lookalikeData || segments != this.segments)
        ) {
            thirdPartyData = thirdParty
            lookalikeData = lookalike
            this.segments = segments
            logger.d { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }
            engine?.let { eng ->
                sendUpdateEnvironment(eng, buildEnvironment(thirdParty, lookalike, segments))
            } ?: throw IllegalStateException("Engine not initialized")
        }
    }

    @Synchronized
    override fun updateScript(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.d {
            "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId, " +
                "cachedEvents = ${cachedEvents.size}, unprocessedEvents = ${unprocessedEvents.size}, " +
                "maxCachedEvents = $maxCachedEvents)"
        }
        val newinstance = engineFactory.create(0)
        try {
            // Callbacks are registered before the script is evaluated, so anything the script
            // reports while loading already reaches onStateChange and onErrors.
            newinstance.setCallbacks(::onStateChange, ::onErrors)
            try {
                newinstance.evaluate(script)
            } catch (e: OutOfMemoryError) {
                throw WelredorOutOfMemoryException(e)
            }
            engineTracker?.trackCall(
                "script",
                mapOf("js" to script)
            )

            initializeEngine(
                engine = newinstance,
                userId = userId,
                sessionId = sessionId,
                queryState = queryState,
                cachedEvents = cachedEvents,
                unprocessedEvents = unprocessedEvents,
                thirdParty = thirdParty,
                segments = segments,
                lookalikeData = lookalike,
                maxCachedEvents = maxCachedEvents
            )
        } catch (t: Throwable) {
            // On any failure only the new instance is closed, and the previous engine stays in
            // place. If initializeEngine had already emitted None, the user id stays None until a
            // later initialization succeeds.
            newinstance.close()
            throw t
        }

        // The old instance is closed only after the new one is ready, so a failed update never
        // leaves the class without an engine.
        engine?.close()
        engine = newinstance
        logger.d { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String, events: List<Event>) {
        if (isCurrentUser(userId)) {
            logger.d { "JAVASCRIPT: updateSession" }
            (engine ?: throw IllegalStateException("Engine not initialized")).let { eng ->
                sendProcessEvents(eng, events)
                // Pending events are processed before the environment switches to the new session
                // id.
                sendUpdateEnvironment(eng, Environment(sessionId = sessionId))
            }
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.d {
            "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)"
        }
        // Reuses the existing instance with an empty query state and no unprocessed events; only
        // cached events are replayed as history.
        engine?.let { eng ->
            initializeEngine(
                engine = eng,
                userId = userId,
                sessionId = sessionId,
                queryState = emptyMap(),
                cachedEvents = cachedEvents,
                unprocessedEvents = emptyList(),
                thirdParty = thirdParty,
                segments = segments,
                lookalikeData = lookalike,
                maxCachedEvents = maxCachedEvents
            )
        } ?: throw IllegalStateException("Engine not initialized")
        logger.d { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    @Synchronized
    override fun close() {
        // Later calls needing an engine throw until updateScript succeeds again.
        engine?.close()
        engine = null
    }

    private fun sendProcessEvents(engine: EngineImplementation, events: List<Event>) {
        try {
            val eventsParam = eventsAdapter.toJson(events)
            val jsCommand = "process_events($eventsParam)"
            engineTracker?.trackCall(
                "process_events",
                mapOf("events" to eventsParam)
            )
            evaluateScript(engine, jsCommand)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    private fun sendUpdateEnvironment(engine: EngineImplementation, environment: Environment) {
        try {
            val environmentParam = environmentAdapter.toJson(environment)
            val jsCommand = "update_environment($environmentParam)"
            engineTracker?.trackCall(
                "update_environment",
                mapOf("environment" to environmentParam)
            )
            evaluateScript(engine, jsCommand)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    /**
     * Any throwable from evaluate, OutOfMemoryError included, is wrapped with the command text.
     * The callers' OutOfMemoryError handlers therefore see only errors raised while serializing
     * arguments.
     */
    private fun evaluateScript(engine: EngineImplementation, script: String): Any? {
        logger.d { "JAVASCRIPT: $script" }
        return try {
            engine.evaluate(script)
        } catch (throwable: Throwable) {
            throw EngineExecutionThrowable(script, throwable)
        }
    }

    private fun sendInit(
        engine: EngineImplementation,
        restoredQueryState: Map<String, EventSyncQueryState>,
        environment: Environment,
        eventHistory: List<Event>
    ) {
        try {
            val queryStateParam = queryStatesAdapter.toJson(restoredQueryState)
            val environmentParam = environmentAdapter.toJson(environment)
            val eventHistoryParam = eventsAdapter.toJson(eventHistory)
            // Arguments are positional: query states, environment, then event history, each as a
            // JSON literal.
            val jsCommand = "init($queryStateParam,$environmentParam,$eventHistoryParam)"
            engineTracker?.trackCall(
                "init",
                mapOf(
                    "query_states" to queryStateParam,
                    "environment" to environmentParam,
                    "event_history" to eventHistoryParam
                )
            )
            evaluateScript(engine, jsCommand)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    /**
     * False while the user id is None, including during initialization.
     */
    private fun isCurrentUser(userId: String) = userId == userIdSubject.value?.orNull()

    /**
     * Each list becomes a map of value to true, plus a "1p" entry for segments that replaces any
     * third-party key named "1p". Example: {"a": ["x","y"]} with segments {"s"} gives {"a":
     * {"x":true,"y":true}, "1p": {"s":true}}.
     */
    private fun buildEnvironment(
        thirdPartyData: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segments: Set<String>
    ) = Environment(
        thirdPartyData = thirdPartyData
            .mapValues { it.value.associateWith { true } }
            .toMutableMap()
            .apply { put("1p", segments.associateWith { true }) },
        lookalikeData = lookalikeData.models.associate {
            // Each lookalike model id maps to its weights under the "1p" key.
            it.id to mapOf("1p" to it.weights)
        }
    )

    @Suppress("UNUSED")
    internal fun onErrors(errors: String) = errorReporter.report(errors)

    @Suppress("UNUSED")
    internal fun onStateChange(updatedQueries: String) {
        engineTracker?.trackCall(
            "state_change",
            mapOf("delta" to updatedQueries)
        )
        // The subject always has a value, so this returns the current map immediately.
        val currentQueries = queryStateSubject.first(emptyMap()).blockingGet().toMutableMap()
        // Keys in the delta replace existing ones and absent keys are kept, so {q1:A,q2:B} merged
        // with {q2:C} gives {q1:A,q2:C}. A JSON null becomes an empty delta, which still re-emits
        // the unchanged map.
        val subsetUpdate = queryStatesAdapter.fromJson(updatedQueries).orEmpty()
        currentQueries.putAll(subsetUpdate)
        queryStateSubject.onNext(currentQueries)
    }

    private fun initializeEngine(
        engine: EngineImplementation,
        userId: String,
        sessionId: String,
        queryState: Map<String, EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData,
        maxCachedEvents: Int
    ) {
        // Emitting None first stops queryStatesObservable output for the old user while the engine
        // is reset.
        userIdSubject.onNext(none())

        val queryIds = getQueryIds(engine)

        // Stored states and segments for queries the script no longer defines are dropped.
        val restoredQueryState = queryState.filterKeys { it in queryIds }
        val effectiveSegments = segments.intersect(queryIds)

        // Published before init so deltas reported during init merge onto the restored states.
        queryStateSubject.onNext(restoredQueryState)
        // Init carries only the session id; third-party and lookalike data follow in a full
        // environment update after events are replayed.
        sendInit(
            engine = engine,
            restoredQueryState = restoredQueryState,
            environment = Environment(
                sessionId = sessionId,
                thirdPartyData = emptyMap(),
                lookalikeData = emptyMap()
            ),
            eventHistory = cachedEvents.takeLast(
                maxOf(MAX_RHINO_EVENTS + maxCachedEvents - unprocessedEvents.size, 0)
            )
        )

        // Unprocessed events go after init and before the environment update, on top of the
        // replayed history.
        if (unprocessedEvents.isNotEmpty()) {
            sendProcessEvents(engine, unprocessedEvents)
        }

        this.thirdPartyData = thirdParty
        this.lookalikeData = lookalikeData
        this.segments = effectiveSegments

        sendUpdateEnvironment(engine, buildEnvironment(thirdParty, lookalikeData, effectiveSegments))

        // Set last so observers resume only with a fully initialized engine.
        userIdSubject.onNext(Some(userId))
    }

    /**
     * The result must be a List whose every element is a String; null, another type or any
     * non-string element raises IllegalArgumentException. Duplicate ids collapse into the set.
     */
    private fun getQueryIds(engine: EngineImplementation): Set<String> {
        try {
            val queryIds = evaluateScript(engine, "query_ids()")
            return (queryIds as? List<*>)
                .toOption()
                .flatMap { list ->
                    // the engine must return a list made only of strings
                    @Suppress("UNCHECKED_CAST")
                    if (list.all { it is String }) Some(list as List<String>) else None
                }
                .map { it.toSet() }
                .getOrElse {
                    throw IllegalArgumentException("queryIds is returning an incorrect type: $queryIds")
                }
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    private fun Pair<String, Map<String, EventSyncQueryState>>.toSegmentsPair() = first to second.segments()
    private fun pairWithUserId(userId: String, queryState: Map<String, EventSyncQueryState>) =
        userId to queryState

    companion object {
        private const val MAX_RHINO_EVENTS = 1000
    }
}
