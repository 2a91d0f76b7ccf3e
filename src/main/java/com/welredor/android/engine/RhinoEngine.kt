/*
 * Runs a JavaScript script in a Rhino context and keeps its query states observable per user.
 * updateScript2 evaluates the script in a fresh scope, then updateState calls the script's
 * query_ids, init, process_events and update_environment functions in that order; updateUser2
 * repeats that sequence on the already loaded script. The script reports back through the global
 * SDK object, whose state_change merges deltas into queryStateSubject. userIdSubject gates the
 * public observables, which emit only while a user is set. processEvents2 and updateUser2 throw
 * until updateScript2 has succeeded once.
 */
package com.welredor.android.engine

import androidx.annotation.Keep
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.toOption
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.api.model.LookalikeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import kotlin.math.max
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject

/**
 * Holds at most one loaded script engine at a time; the optional tracker receives the script text,
 * state_change deltas and the JSON arguments of init, update_environment and process_events.
 */
internal class RhinoEngine(
    moshi: Moshi,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val tracker: EventTracker?
) : ScriptEngine {

    /**
     * Null until updateScript2 succeeds and again after close; methods that need it throw
     * IllegalStateException while it is null.
     */
    private var jsEngine: JsEngine? = null

    // most recent data sent to the engine, used to skip unchanged updates
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    /**
     * After updateState this holds the segments filtered to known query ids, while updateData2
     * stores the caller's set as given, so the next updateData2 comparison can differ on that
     * alone.
     */
    private var segments: Set<String>? = null

    private val environmentAdapter = moshi.adapter(Environment::class.java)

    init {
        moshi.adapter(String::class.java)
    }

    /**
     * Element types are passed explicitly because List<Event> and Map<String, QueryState> are
     * erased at runtime.
     */
    private val eventListAdapter: JsonAdapter<List<Event>> =
        moshi.adapter<List<Event>>(Types.newParameterizedType(List::class.java, Event::class.java))
    private val queryStatesAdapter: JsonAdapter<Map<String, QueryState>> =
        moshi.adapter<Map<String, QueryState>>(Types.newParameterizedType(Map::class.java, String::class.java, QueryState::class.java))

    // emits none while the engine is not initialised for a user
    private val userIdSubject = BehaviorSubject.createDefault<Option<String>>(none())
    /**
     * Starts empty; updateState replaces the whole map and state_change merges deltas into it.
     */
    private val queryStateSubject = BehaviorSubject.createDefault<Map<String, QueryState>>(emptyMap())
    /**
     * switchMap drops the previous inner subscription whenever the id changes, and emits nothing
     * while it is None. Because both subjects replay their latest value, publishing Some(userId)
     * at the end of updateState yields one emission of the state reached during init instead of
     * the intermediate ones.
     */
    private val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>> = userIdSubject
        .switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty()
                is Some -> {
                    val userId = maybeUserId.value
                    // distinctUntilChanged suppresses repeated equal pairs, such as a delta that
                    // changes nothing; each new Some(userId) starts a fresh inner stream whose
                    // first value is always emitted.
                    queryStateSubject.map { Pair(userId, it) }.distinctUntilChanged()
                }
            }
        }

    private fun sendEnvironment(engine: JsEngine, environment: Environment) {
        val environmentJson = environmentAdapter.toJson(environment)
        sendEnvironmentJson(engine, environmentJson)
    }

    private fun sendEnvironmentJson(
        engine: JsEngine,
        environmentJson: String
    ) {
        // The JSON text is spliced in as a JavaScript object literal, so the script receives a
        // parsed object rather than a string.
        val sql = "update_environment($environmentJson)"
        // Tracking happens before evaluation, so the call is recorded even if the script throws.
        tracker?.track("update_environment", mapOf("environment" to environmentJson))
        evaluate(engine, sql)
    }

    private fun initEngine(engine: JsEngine, queryStatesJson: String, environmentJson: String, eventsJson: String) {
        // The script's init receives query states, environment and event history in this order,
        // each as an object literal.
        val sql = "init($queryStatesJson,$environmentJson,$eventsJson)"

        tracker?.track(
            "init",
            mapOf(
                "query_states" to queryStatesJson,
                "environment" to environmentJson,
                "event_history" to eventsJson
            )
        )

        evaluate(engine, sql)
    }

    private fun initEngineWithState(
        engine: JsEngine,
        queryStates: Map<String, QueryState>,
        environment: Environment,
        eventsCache: List<Event>
    ) {
        val queryStatesJson = queryStatesAdapter.toJson(queryStates)
        val environmentJson = environmentAdapter.toJson(environment)
        val eventJson = eventListAdapter.toJson(eventsCache)
        initEngine(engine, queryStatesJson, environmentJson, eventJson)
    }

    /**
     * Created on first access by SchedulerProvider and then reused, so all callers of this engine
     * share one single-thread scheduler.
     */
    private val scheduler: Scheduler by lazy(SchedulerProvider)

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Ignores calls for any user other than the one last initialised, and all calls while no
        // user is set.
        if (!isCurrentUser(userId)) return

        logger.debug("JAVASCRIPT: updateSession")

        // close clears the engine but leaves the user id set, so a matching call after close
        // throws here.
        val engine = jsEngine ?: error("Engine not initialized")

        // Only the session id is set explicitly; the other Environment fields take their defaults.
        val environment = Environment(sessionId = sessionId)
        sendEnvironment(engine, environment)
    }

    @Synchronized
    override fun updateData2(userId: String, thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>) {
        if (!isCurrentUser(userId)) return

        // return early if no changes
        if (thirdParty == this.thirdPartyData && lookalike == this.lookalikeData && segments == this.segments) {
            // Comparison uses equals(), so an equal but distinct map, LookalikeData or set also
            // counts as unchanged.
            return
        }

        // save copy
        this.thirdPartyData = thirdParty
        this.lookalikeData = lookalike
        this.segments = segments

        logger.debug("JAVASCRIPT: updateData(userId = $userId, segments = $segments")
        val engine = jsEngine ?: error("Engine not initialized")

        val environment = buildEnvironment(thirdParty, lookalike, segments)
        sendEnvironment(engine, environment)
    }

    /**
     * A null or None user id gives null, which never equals a String id, so no user is current
     * before the first successful init.
     */
    private fun isCurrentUser(userId: String): Boolean = userIdSubject.value?.orNull() == userId

    /**
     * Builds the segment and lookalike maps sent to update_environment. Example: thirdParty
     * {"org": ["a","b"]} and segments {"x"} give segments {"org": {"a": true, "b": true}, "1p":
     * {"x": true}}.
     */
    private fun buildEnvironment(
        thirdPartyData: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segments: Set<String>
    ): Environment {
        val thirdPartyMap = mutableMapOf<String, Map<String, Boolean>>()
        thirdPartyData.mapValues { (orgId, thirdPartySegments) ->
            thirdPartySegments.associate { it to true }
        }.run {
            thirdPartyMap.putAll(this)
        }
        // Written after the third-party entries, so it replaces any third-party key named "1p".
        thirdPartyMap["1p"] = segments.associate { it to true }

        // Each model id maps to {"1p": weights}; toMap keeps the last model when ids repeat.
        val lookalike = lookalikeData
            .models
            .map { lookalike -> lookalike.id to mapOf("1p" to lookalike.weights) }
            .toMap()

        return Environment(
            segments = thirdPartyMap,
            lookalikes = lookalike
        )
    }

    /**
     * Loads a new script into a fresh scope and initialises it for the user; on failure the
     * previous engine stays active and both subjects get their earlier values back before the
     * exception is rethrown.
     */
    @Synchronized
    override fun updateScript2(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, QueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.debug(
            "JAVASCRIPT: updateScript(" +
                "userId = $userId, " +
                "sessionId = $sessionId, " +
                "cachedEvents = ${cachedEvents.size}, " +
                "unprocessedEvents = ${unprocessedEvents.size}, " +
                "maxCachedEvents = $maxCachedEvents)"
        )

        // Captured before updateState overwrites both subjects, so the catch block can put them
        // back.
        val previousUserId = userIdSubject.value ?: none()
        val previousQueryStates = queryStateSubject.value ?: emptyMap()
        // createScope enters a Rhino context on the calling thread; on success it stays entered as
        // the new engine, on failure the catch block exits it.
        val engine = createScope()
        try {
            // The script's top-level code runs directly rather than through evaluate, so its
            // errors propagate without the ScriptEvaluationException wrapper.
            engine.context.evaluateString(engine.scope, script, "<script>", 1, null)

            // Tracked only after the script evaluated without throwing.
            tracker?.track("script", mapOf("js" to script))

            updateState(engine, userId, sessionId, queryState, cachedEvents, unprocessedEvents, thirdParty, segments, lookalike, maxCachedEvents)
        } catch (throwable: Throwable) {
            Context.exit()
            queryStateSubject.onNext(previousQueryStates)
            userIdSubject.onNext(previousUserId)
            throw throwable
        }
        // Releases the previous engine's context only when it is the one current on this thread,
        // since Context.exit acts on the calling thread's context.
        jsEngine?.let {
            if (Context.getCurrentContext() === it.context) Context.exit()
        }
        // Assigned only after everything succeeded, so a failed load leaves the old engine in use.
        jsEngine = engine

        logger.debug("JAVASCRIPT: updateScript($sessionId) end")
    }

    /**
     * Re-initialises the loaded script for a user or session without reloading it; init receives
     * empty query states and no unprocessed events are sent.
     */
    @Synchronized
    override fun updateUser2(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.debug("JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)")

        val engine = checkNotNull(jsEngine) {
            "Engine not initialized"
        }

        updateState(
            engine,
            userId,
            sessionId,
            emptyMap(),
            cachedEvents,
            emptyList(),
            thirdParty,
            segments,
            lookalike,
            maxCachedEvents
        )

        logger.debug("JAVASCRIPT: updateUser($sessionId) end")
    }

    /**
     * Runs query_ids, init, optional process_events and update_environment in that order, then
     * publishes the user id; it is called only from synchronized methods.
     */
    private fun updateState(
        engine: JsEngine,
        userId: String,
        sessionId: String,
        queryState: Map<String, QueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData,
        maxCachedEvents: Int
    ) {
        // reset user id before initialising
        userIdSubject.onNext(none())

        // keep only the states of queries known to the script
        val queryIds = queryIds(engine)
        val queryStates = mutableMapOf<String, QueryState>()
        for ((key, value) in queryState) {
            if (key in queryIds) {
                queryStates[key] = value
            }
        }

        // keep only the segments known to the script
        val availableSegments = segments.intersect(queryIds)

        // publish the filtered query states
        queryStateSubject.onNext(queryStates)

        // init receives only the session id with empty maps; segments and lookalikes follow in a
        // separate update_environment after events are processed.
        val environment = Environment(sessionId, emptyMap(), emptyMap())

        // replay at most maxCachedEvents + 1000 events, minus the unprocessed ones
        val numberToSend = max(maxCachedEvents + 1000 - unprocessedEvents.size, 0)
        // takeLast keeps the newest entries and returns the whole list when it is shorter than
        // numberToSend.
        val encodedEvents = cachedEvents.takeLast(numberToSend)

        initEngineWithState(engine, queryStates, environment, encodedEvents)

        if (unprocessedEvents.isNotEmpty()) {
            // Sent after init so they apply on top of the replayed history.
            sendEvents(engine, unprocessedEvents)
        }

        // Stored so a following updateData2 with the same data can return early.
        this.thirdPartyData = thirdPartyData
        this.lookalikeData = lookalikeData
        this.segments = availableSegments
        val fullEnvironment = buildEnvironment(thirdPartyData, lookalikeData, availableSegments)
        sendEnvironment(engine, fullEnvironment)

        // Published last, which re-enables the observables only once the engine is fully
        // initialised.
        userIdSubject.onNext(Some(userId))
    }

    /**
     * Each call builds an independent global scope; the previous engine's scope and variables are
     * not carried over.
     */
    private fun createScope(): JsEngine {
        val context = Context.enter()
        context.optimizationLevel = -1 // interpreted mode
        context.languageVersion = 180 // JavaScript 1.8
        // Provides the standard JavaScript built-ins such as Object, Array and JSON.
        val scope = context.initStandardObjects()

        // Callback object the script reaches as the global SDK; its method names are the names the
        // script calls.
        val sdk = object : EngineCallbackInterface {
            override fun errors(errors: String) {
                // Script errors are forwarded as text to the error reporter and not thrown.
                errorReporter.report(errors)
            }

            @Throws(IOException::class)
            @Suppress("USELESS_CAST")
            override fun state_change(updatedQueries: String) {
                logger.debug("JAVASCRIPT: SDK.state_change($updatedQueries)")

                tracker?.track("state_change", mapOf("delta" to updatedQueries))

                // The subject was created with a default value, so first returns the current map
                // without waiting.
                val currentValue = queryStateSubject
                    .first(emptyMap())
                    .blockingGet() as Map<String, QueryState>

                // Keys in the delta overwrite and keys absent from it stay. Example: current {a:
                // s1, b: s2} and delta {"b": s3} give {a: s1, b: s3}.
                val updatedMap = currentValue.toMutableMap().apply {
                    val updatedValue = queryStatesAdapter.fromJson(updatedQueries) as? Map<String, QueryState>
                    putAll(updatedValue.orEmpty())
                }

                queryStateSubject.onNext(updatedMap)
            }
        }
        // javaToJS wraps the Java object so the script can call its methods by name.
        ScriptableObject.putProperty(scope, "SDK", Context.javaToJS(sdk, scope))
        return JsEngine(context, scope)
    }

    /**
     * Returns Rhino's raw result; any failure is rethrown as ScriptEvaluationException carrying
     * the evaluated source.
     */
    private fun evaluate(engine: JsEngine, sql: String): Any {
        logger.debug("JAVASCRIPT: $sql")
        return try {
            val scope = engine.scope
            engine.context.evaluateString(scope, sql, "<script>", 1, null)
        } catch (throwable: Throwable) {
            throw ScriptEvaluationException(sql, throwable)
        }
    }

    @Synchronized
    override fun processEvents2(events: List<Event>) {
        logger.debug("JAVASCRIPT: processEvents(${events.size})")
        val engine = jsEngine ?: error("Engine not initialized")
        sendEvents(engine, events)
    }

    private fun sendEvents(engine: JsEngine, events: List<Event>) {
        val json = eventListAdapter.toJson(events)
        sendProcessEvents(engine, json)
    }

    private fun sendProcessEvents(engine: JsEngine, json: String) {
        val sql = "process_events($json)"
        tracker?.track("process_events", mapOf("events" to json))
        evaluate(engine, sql)
    }

    /**
     * query_ids() must return a List of Strings; null, any other type or a non-string element
     * raises IllegalArgumentException, and duplicate ids collapse in the set.
     */
    private fun queryIds(engine: JsEngine): Set<String> {
        val result = evaluate(engine, "query_ids()")

        return (result as? List<*>)
            .toOption()
            .flatMap(StringListOption)
            .map(ListToSet)
            .getOrElse { throw IllegalArgumentException("query_ids is returning an incorrect type: $result") }
    }

    /**
     * Each query-state emission is mapped to the same user id paired with its segment numbers.
     */
    override fun getSegmentsObservable(): Observable<Pair<String, List<Int>>> {
        return getQueryStatesObservable().map(QueryStatesToSegments)
    }

    override fun getQueryStatesObservable(): Observable<Pair<String, Map<String, QueryState>>> = queryStatesObservable

    override fun getScheduler2(): Scheduler = scheduler

    /**
     * Exits the context once and drops the engine; the user id and query states stay published, so
     * observers see no change on close.
     */
    @Synchronized
    override fun close() {
        jsEngine?.let {
            Context.exit() // exit context for thread
        }

        jsEngine = null
    }

    @Keep
    interface EngineCallbackInterface {
        @Throws(IOException::class)
        fun state_change(updatedQueries: String)
        fun errors(errors: String)
    }

    /**
     * Pairs the Rhino context with the global scope in which one script was loaded.
     */
    private data class JsEngine(
        val context: Context,
        val scope: ScriptableObject
    )
}
