/*
 * Wraps a QueryManager that evaluates queries over a user's events and keeps their per-query
 * state, and publishes that state through Rx streams. create parses a project definition and
 * builds the manager. Then start (after updateInternalState) or updateUser seeds a UserState and
 * calls initializeState. processEvents, updateData and updateSession send the current manager and
 * UserState through runOperation; updateExternalState calls the manager directly and then
 * applyResult. applyResult stores the returned UserState and pushes its query states to
 * statesSubject. Public methods that touch shared fields are @Synchronized, so they run one at a
 * time on the instance.
 */
package com.welredor.android.rhinoengine

import android.util.Base64
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.PartialEnvironment
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * When engineTracker is null, every trackCall is skipped through the safe call, and the engine
 * works the same way without it.
 */
@Instrumented
internal class NativeStateSyncEngine @Inject constructor(
    moshi: Moshi,
    @Named("engineScheduler") private val engineScheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineTracker: EngineTracker? = null
) : StateSyncEngine {

    /**
     * Null until create runs, and null again after close; methods that need it fail through
     * error() with an IllegalStateException.
     */
    private var queryManager: QueryManager<Any>? = null
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    private var activeSegments: Set<String>? = null
    /**
     * Set only by updateInternalState; start fails if it is still null.
     */
    private var internalState: QueryStates? = null
    /**
     * Replaced by every applyResult, so each operation starts from the state returned by the
     * previous one; runOperation fails while it is null.
     */
    private var userState: UserState? = null

    private val eventsAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
    private val stateMapAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)
    private val environmentAdapter: JsonAdapter<Environment> = moshi.adapter(Environment::class.java)

    /**
     * Starts at None, so queryStatesObservable emits nothing until initializeState pushes
     * Some(userId).
     */
    private val userIdSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault(none())
    private val statesSubject: BehaviorSubject<QueryStates> =
        BehaviorSubject.createDefault(QueryStates.create(emptyMap()))

    /**
     * Gets a fresh MessageDigest on each call, so no digest state is carried between calls.
     */
    private val sha1: (ByteArray) -> ByteArray = { bytes ->
        MessageDigest.getInstance("SHA-1")
            .also { it.update(bytes) }
            .digest()
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline, so the string the query engine
     * receives includes those line breaks.
     */
    private val base64Encode: (ByteArray) -> String = {
        Base64.encode(it, Base64.DEFAULT).toString(StandardCharsets.UTF_8)
    }

    /**
     * Lets the query engine read plain decoded JSON values: lists for arrays, maps for objects,
     * and numbers, booleans and strings for scalars.
     */
    private val propertyType: PropertyType<Any> = object : PropertyType<Any> {
        override fun arrayIndex(p: Any, index: Int): Any? = (p as? List<*>)?.getOrNull(index)

        override fun arrayLength(p: Any): Int? = (p as? List<*>)?.size

        // Any nonzero number counts as true: 2.5 gives true and 0 gives false; strings and other
        // types give null.
        override fun asBoolean(p: Any): Boolean? =
            when (p) {
                is Boolean -> p
                is Number -> p.toDouble() != 0.0
                else -> null
            }

        // Booleans become 1.0 or 0.0, so true gives 1.0.
        override fun asNumber(p: Any): Double? =
            when (p) {
                is Number -> p.toDouble()
                is Boolean -> if (p) 1.0 else 0.0
                else -> null
            }

        override fun asPropertyObject(p: Any): PropertyObject<Any>? =
            (p as? Map<*, *>)?.let { map ->
                object : PropertyObject<Any> {
                    // Walks nested maps one key at a time: on {"a":{"b":1}}, the path ["a","b"]
                    // gives 1, while ["a","c"] or ["a","b","x"] gives null; an empty path returns
                    // the map itself.
                    override fun getProperty(path: List<String>): Any? =
                        path.fold(map as Any?) { acc, key -> if (acc is Map<*, *>) acc[key] else null }

                    override fun getProperty_(path: List<String>): Any? = TODO("Should not be implemented")
                }
            }

        override fun asString(p: Any): String? =
            when (p) {
                is String -> p
                else -> null
            }

        // Numbers are truncated to Long; strings are parsed by DateAdapter, and a string it cannot
        // parse gives null.
        override fun asTime(p: Any): Long? =
            when (p) {
                is Number -> p.toLong()
                is String -> DateAdapter.fromDateString(p)?.time
                else -> null
            }

        // A non-map value gives null even for an empty path, unlike the PropertyObject above.
        override fun getProperty(p: Any, path: List<String>): Any? =
            (p as? Map<*, *>)?.let { map ->
                path.fold(map as Any?) { acc, key -> if (acc is Map<*, *>) acc[key] else null }
            }
    }

    /**
     * Replayed into init and into mergeMigratedStates; setEventsCache replaces it, and updateUser
     * clears it.
     */
    private var cachedEvents: List<Event> = emptyList()
    /**
     * Holds the last decoded result of updateExternalState, which mergeMigratedStates uses as its
     * external state.
     */
    private var externalStateMap: Map<String, CRDTState> = emptyMap()

    @Synchronized
    override fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String {
        logger.d { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }
        return try {
            val delta = queryManager?.calculateDelta(queryState, lastSentState)
            engineTracker?.trackCall(
                "calculateDelta",
                mapOf(
                    "stateMap" to queryState.serialize(),
                    "lastSent" to lastSentState.serialize()
                )
            )
            delta ?: error("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is rethrown as WelredorOutOfMemoryException so callers can catch
            // it as an ordinary exception.
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun close() {
        queryManager = null
    }

    @Synchronized
    override fun create(script: String) {
        val project = Json.decodeFromString<ProjectDefinition>(script)

        queryManager = QueryManager.create(project, propertyType, sha1, base64Encode)
        engineTracker?.trackCall("script", mapOf("js" to script))
    }

    override fun engineScheduler(): Scheduler = engineScheduler

    /**
     * switchMap drops the previous user's inner stream whenever a new id arrives. On Some, the
     * BehaviorSubject replays the latest states right away, and distinctUntilChanged suppresses
     * consecutive equal pairs.
     */
    override val queryStatesObservable: Observable<Pair<String, QueryStates>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty()
                is Some -> {
                    val userId = maybeUserId.value
                    statesSubject.map { userId to it }.distinctUntilChanged()
                }
            }
        }

    @Synchronized
    override fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
    }

    @Synchronized
    override fun migrateDirect(legacyState: QueryStates) {
    }

    /**
     * Replays cachedEvents against empty internal states plus externalStateMap. It returns the
     * resulting states with their CRDT state blanked, together with a JSON map of the full states.
     * applyResult also makes the result the current UserState and emits it.
     */
    @Synchronized
    override fun mergeMigratedStates(): Pair<QueryStates, String> {
        val queryManager = queryManager ?: error("Engine not initialized")
        val result = queryManager.process(
            UserState.create(
                QueryStates.create(emptyMap()),
                externalStateMap,
                QueryEffect.createDefault { System.currentTimeMillis() }
            ),
            cachedEvents
        )
        // Keeps each query's other fields and swaps only its state for ExtendedAlgebra.Null.
        val processedState = result.userState.internalStateMap.queries.mapValues {
            it.value.copy(
                state = CRDTState(ExtendedAlgebra.Null)
            )
        }
        // Keys each state by its checksum: query "q1" with checksum "c" becomes {"q1": {"c":
        // state}} in the returned JSON.
        val stateToStore = result.userState.internalStateMap.queries.mapValues {
            mapOf(
                it.value.checksum to it.value.state
            )
        }
        applyResult("process", result)
        return QueryStates.create(processedState) to stateMapAdapter.toJson(stateToStore)
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size})" }
        runOperation("processEvents") { engine, userState ->
            engineTracker?.trackCall("process", mapOf("events" to eventsAdapter.toJson(events)))
            engine.process(userState, events)
        }
    }

    /**
     * Reuses queryStatesObservable, so segments are emitted only for the current user and only
     * when the states change.
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<String>>> =
        queryStatesObservable.map { (userId, states) ->
            userId to cohorts(states)
        }

    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        this.cachedEvents = cachedEvents
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String
    ) {
        logger.d { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }

        // This local shadows the parameter and is used only to build the UserState; the
        // externalStateMap field is left unchanged. Because the string is decoded before the null
        // checks below, bad JSON fails first.
        val externalStateMap = Json.decodeFromString<Map<String, CRDTState>>(externalStateMap)

        val queryManager = queryManager ?: error("Engine not initialized")
        val internalState = internalState ?: error("Internal state is null")
        userState = UserState.create(
            internalState,
            externalStateMap,
            QueryEffect.createDefault { System.currentTimeMillis() }
        )

        initializeState(
            engine = queryManager,
            userId = userId,
            sessionId = sessionId,
            priors = thirdParty,
            queryIds = segments,
            lookalike = lookalike
        )
        logger.d { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    /**
     * Clears the user id before any operation runs, so observers see nothing during the reset. It
     * publishes the id only after init and the environment update, so the first emission already
     * holds the initialized states.
     */
    private fun initializeState(
        engine: QueryManager<Any>,
        userId: String,
        sessionId: String,
        priors: Map<String, List<String>>,
        queryIds: Set<String>,
        lookalike: LookalikeData
    ) {
        // clear user specific state here
        userIdSubject.onNext(None)
        statesSubject.onNext(QueryStates.create(emptyMap()))
        runOperation("init") { _, userState ->
            engineTracker?.trackCall(
                "init",
                mapOf(
                    "internal_state" to userState.internalStateMap.serialize(),
                    "environment" to """{ "sessionId" : "$sessionId" }""",
                    "event_history" to eventsAdapter.toJson(cachedEvents)
                )
            )
            engine.init(userState, sessionId, cachedEvents)
        }

        thirdPartyData = priors
        lookalikeData = lookalike
        // Keeps only segments that the project defines as query ids: {"a","b"} with query ids
        // {"b","c"} gives {"b"}; with no manager, the result is empty.
        val knownSegments = queryIds.intersect(queryManager?.queryIds ?: emptySet())
        activeSegments = knownSegments

        runOperation("updateEnvironment (init)") { engine, userState ->
            engineTracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(priors, lookalike, knownSegments)))
            )
            engine.updateEnvironment(userState, buildPartialEnvironment(priors, lookalike, knownSegments))
        }
        userIdSubject.onNext(Some(userId))
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Calls for a user other than the current one are ignored, and so are calls made while no
        // user is set.
        if (!isCurrentUser(userId)) return

        // Skips the engine call when nothing changed since the last update. The segments are
        // stored and sent as given, without the intersection done in initializeState.
        if (thirdParty == thirdPartyData && lookalike == lookalikeData && segments == activeSegments) {
            return
        }
        thirdPartyData = thirdParty
        lookalikeData = lookalike
        activeSegments = segments

        logger.d { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

        runOperation("updateData") { engine, userState ->
            engineTracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(thirdParty, lookalike, segments)))
            )
            engine.updateEnvironment(userState, buildPartialEnvironment(thirdParty, lookalike, segments))
        }
    }

    /**
     * Option.getOrNull turns None into null, so this is false until a user is set.
     */
    private fun isCurrentUser(userId: String) = userIdSubject.value?.getOrNull() == userId

    private fun buildPartialEnvironment(
        priors: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): PartialEnvironment {
        return PartialEnvironment(
            segments = buildThirdPartyMap(priors, segments),
            lookalikeModels = buildLookalikeMap(lookalike)
        )
    }

    private fun buildEnvironment(
        priors: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment {
        return Environment(
            segments = buildThirdPartyMap(priors, segments),
            lookalikeModels = buildLookalikeMap(lookalike)
        )
    }

    /**
     * Turns each provider's list into a set-like map and adds first-party segments under "1p":
     * priors {"x":["s1"]} with segments {"q"} give {"x":{"s1":true},"1p":{"q":true}}. A "1p" key
     * in priors is overwritten.
     */
    private fun buildThirdPartyMap(
        priors: Map<String, List<String>>,
        segments: Set<String>
    ): Map<String, Map<String, Boolean>> {
        val mappedThirdParty = priors.mapValues { entry ->
            entry.value.associateWith { true }
        }.toMutableMap()
        mappedThirdParty["1p"] = segments.associateWith { true }
        return mappedThirdParty
    }

    /**
     * Maps each model id to {"1p": weights}; if ids repeat, the last model wins.
     */
    private fun buildLookalikeMap(
        lookalikeData: LookalikeData
    ) = lookalikeData.models.associate { it.id to mapOf("1p" to it.weights) }

    @Synchronized
    override fun updateExternalState(
        externalState: String,
        evaluate: Boolean,
        userId: String,
        deviceId: String
    ): String {
        logger.d { "JAVASCRIPT: updateExternalState($externalState)" }
        val queryManager = queryManager ?: error("Engine not initialised.")

        userState?.let {
            val (result, stateMap) = queryManager.updateExternalState(it, externalState)
            engineTracker?.trackCall("updateExternalState", mapOf("externalState" to externalState))

            applyResult("updateExternalState", result)
            // When evaluate is set, runs an empty environment update after the external state has
            // been applied, and applies that result too.
            if (evaluate) {
                runOperation("updateEnvironment (externalState)") { engine, userState ->
                    engineTracker?.trackCall("updateEnvironment", mapOf("environment" to "{}"))
                    engine.updateEnvironment(userState, PartialEnvironment())
                }
            }
            // Stored so that a later mergeMigratedStates uses the latest external state.
            this.externalStateMap = Json.decodeFromString(stateMap)
            return stateMap
        }
        errorReporter.report(
            message = "QueryManager is null when attempting to updateExternalState",
            throwable = IllegalStateException("QueryManager is not initialised")
        )
        return "{}"
    }

    @Synchronized
    override fun updateInternalState(internal: QueryStates) {
        internalState = internal
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        if (!isCurrentUser(userId)) return
        logger.d { "JAVASCRIPT: updateSession" }
        runOperation("updateSession") { engine, userState ->
            engineTracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(Environment(sessionId = sessionId)))
            )
            engine.updateEnvironment(userState, PartialEnvironment(sessionId))
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
    ) {
        logger.d { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        val queryManager = queryManager ?: error("Engine not initialized")

        setEventsCache(emptyList())
        updateInternalState(QueryStates.create(emptyMap()))
        userState = UserState.create(
            QueryStates.create(emptyMap()),
            emptyMap(),
            QueryEffect.createDefault { System.currentTimeMillis() }
        )
        updateExternalState(externalQueryState, false)

        initializeState(queryManager, userId, sessionId, thirdParty, segments, lookalike)
        logger.d { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    /**
     * Fails unless both the manager and a UserState exist. It passes them to the block, then logs
     * the result and applies it as the new state.
     */
    private fun runOperation(
        operation: String,
        block: (QueryManager<Any>, UserState) -> QueryManager.Result
    ) {
        val engine = queryManager ?: error("Query manager is null")
        val userState = userState ?: error("User state is null")

        val result = block(engine, userState)

        logger.d { "Operation: $operation" }
        logger.d { "result: $result" }
        applyResult(operation, result)
    }

    /**
     * Logs each error on its own line and reports them once, joined by newlines. The new UserState
     * and states are stored and emitted even when errors are present.
     */
    private fun applyResult(operation: String, result: QueryManager.Result) {
        userState = result.userState
        result.errors.forEach {
            logger.e { "Got error ($operation): $it" }
        }
        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString("\n"))
        }

        statesSubject.onNext(result.userState.internalStateMap)

        engineTracker?.trackCall(
            "state_change",
            mapOf("delta" to result.userState.internalStateMap.serialize())
        )
    }
}
