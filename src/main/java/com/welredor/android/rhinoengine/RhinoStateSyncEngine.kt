/*
 * Puts one script engine behind the StateSyncEngine interface and publishes the query states it
 * reports as a reactive stream. create must build the engine from a script before any other engine
 * call; until then those calls throw IllegalStateException through error(). start or updateUser
 * then set the engine up for a user: the published user id is cleared, the engine is initialised,
 * the environment is pushed, and only then is the user id published. The engine returns query
 * state as JSON through onStateChange into queryStatesSubject. queryStatesObservable reads that
 * subject only while a user id is set.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

internal class RhinoStateSyncEngine(
    moshi: Moshi,
    private val engineFactory: EngineImplementationFactory,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val optimisedRhinoChance: Int
) : StateSyncEngine {

    /**
     * Decodes a JSON object into a map from string keys to StateSyncQueryState; both onStateChange
     * and mergeMigratedStates use it.
     */
    private val stateAdapter: JsonAdapter<Map<String, StateSyncQueryState>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, StateSyncQueryState::class.java)
        )

    /**
     * Holds None until initialiseEngine publishes a user. isCurrentUser reads it, and
     * queryStatesObservable switches on it.
     */
    private val userIdSubject = BehaviorSubject.createDefault<Option<String>>(None)
    /**
     * Because this is a BehaviorSubject, each new inner subscription made by userStateObservable
     * first receives the latest map.
     */
    private val queryStatesSubject = BehaviorSubject.createDefault<Map<String, StateSyncQueryState>>(emptyMap())
    /**
     * switchMap drops the previous user's inner stream whenever the id changes. A None id maps to
     * an empty stream, so nothing is emitted between the reset in initialiseEngine and the Some
     * published at its end.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, StateSyncQueryState>>> =
        userIdSubject.switchMap { maybeUserId -> userStateObservable(maybeUserId) }

    private var engine: EngineImplementation? = null

    /**
     * The last inputs applied by initialiseEngine or updateData; updateData compares against them
     * to skip pushing an unchanged environment.
     */
    private var lastThirdParty: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    /**
     * Example: a model with id "m1" and weights w becomes "m1" to {"1p": w}; if two models share
     * an id, toMap keeps the later one.
     */
    private fun toModelWeightsMap(lookalike: LookalikeData) =
        lookalike.models.map { model -> model.id to mapOf("1p" to model.weights) }.toMap()

    /**
     * False when no user is published (None), so per-user updates are ignored before start and
     * during reinitialisation.
     */
    private fun isCurrentUser(userId: String) = userIdSubject.value?.orNull() == userId

    private fun createEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) = Environment(
        segments = buildSegmentedThirdParty(thirdParty, segments),
        modelWeights = toModelWeightsMap(lookalike)
    )

    /**
     * Example: thirdParty {"a": ["x","y"]} with segments {"s"} gives {"a": {"x": true, "y": true},
     * "1p": {"s": true}}; a thirdParty key "1p" is replaced by the segments entry.
     */
    private fun buildSegmentedThirdParty(thirdParty: Map<String, List<String>>, segments: Set<String>): MutableMap<String, Map<String, Boolean>> {
        val segmentedThirdParty = thirdParty
            .mapValues { entry -> entry.value.map { it to true }.toMap() }
            .toMutableMap()
            .also { it["1p"] = segments.map { it to true }.toMap() }

        return segmentedThirdParty
    }

    private fun onErrors(errors: String) {
        errorReporter.report(errors)
    }

    private fun onStateChange(updatedQueries: String) {
        // A JSON null decodes to null and is turned into an empty map; malformed JSON makes Moshi
        // throw out of this callback.
        val queries = stateAdapter.fromJson(updatedQueries) ?: emptyMap()
        queryStatesSubject.onNext(queries)
    }

    private fun initialiseEngine(
        engine: EngineImplementation,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Clearing the user first stops queryStatesObservable from emitting for the old user while
        // the engine is re-set; states the engine reports meanwhile still land in
        // queryStatesSubject.
        userIdSubject.onNext(None)
        queryStatesSubject.onNext(emptyMap())
        val segmentsInJs = engine.queryIds
        // Only segments the script defines are pushed, e.g. segments {"a","b"} with queryIds
        // {"b","c"} gives {"b"}; lastSegments below still stores the full set.
        val segmentsToReturn = segments.intersect(segmentsInJs)
        // OutOfMemoryError from the script engine is rethrown as WelredorOutOfMemoryException, as
        // it is around every engine call in this class.
        try {
            // The first init carries only the session id as impression id with empty segments and
            // weights; the real data follows through updateEnvironment.
            engine.init(Environment(impressionId = sessionId, segments = emptyMap(), modelWeights = emptyMap()))
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }

        lastThirdParty = thirdParty
        lastLookalike = lookalike
        lastSegments = segments

        try {
            engine.updateEnvironment(createEnvironment(thirdParty, lookalike, segmentsToReturn))
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
        // Publishing the user last makes queryStatesObservable subscribe to queryStatesSubject,
        // which replays its latest map paired with this user.
        userIdSubject.onNext(Some(userId))
    }

    @Synchronized
    override fun calculateDelta(
        queryState: Map<String, StateSyncQueryState>,
        lastSentState: Map<String, StateSyncQueryState>
    ): String {
        logger.d { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }
        return try {
            engine?.calculateDelta(queryState, lastSentState)
                ?: error("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun close() {
        engine?.close()
        engine = null
    }

    @Synchronized
    override fun create(script: String) {
        // The old engine is closed and the field cleared before the new one is built, so if
        // creation fails the field stays null rather than pointing at a closed engine.
        engine?.close()
        engine = null
        val newEngine = engineFactory.create(optimisedRhinoChance)
        // Callbacks are set before the script runs, so any states or errors the engine reports
        // during create already reach onStateChange and onErrors.
        newEngine.setCallbacks(
            queryCallback = this::onStateChange,
            errorCallback = this::onErrors
        )
        try {
            newEngine.create(script)
        } catch (e: OutOfMemoryError) {
            newEngine.close()
            throw WelredorOutOfMemoryException(e)
        } catch (e: Exception) {
            newEngine.close()
            throw e
        }
        // Logs which implementation the factory chose for optimisedRhinoChance.
        when (newEngine) {
            is OptimisedRhinoEngineImplementation -> logger.d { "Using optimised engine" }
            else -> logger.d { "Using non-optimised engine" }
        }

        engine = newEngine
    }

    /**
     * Not synchronized; it only forwards the factory's scheduler.
     */
    override fun engineScheduler(): Scheduler = engineFactory.scheduler()

    @Synchronized
    override fun mergeMigratedStates(): Pair<Map<String, StateSyncQueryState>, String> {
        return try {
            val migration = engine?.mergeMigratedStates()
                ?: error("Engine not initialised.")
            // The first element is decoded into a state map, and !! throws NullPointerException if
            // it is the JSON null literal; the second element is passed through as it is.
            stateAdapter.fromJson(migration.first)!! to migration.second
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun migrateDirect(legacyState: Map<String, StateSyncQueryState>) {
        val engine = engine
            ?: error("Engine not initialised.")
        try {
            engine.migrateDirect(legacyState)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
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
        val engine = engine
            ?: error("Engine not initialised.")
        // Builds the same environment shape as createEnvironment, but with the session id as
        // impression id and unfiltered segments; it leaves the last* fields and subjects
        // untouched.
        val modelWeights = toModelWeightsMap(lookalike)
        val segmentedThirdParty = buildSegmentedThirdParty(thirdParty, segments)
        val environment = Environment(impressionId = sessionId, modelWeights = modelWeights, segments = segmentedThirdParty)
        try {
            engine.migrateViaCache(environment)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size})" }
        try {
            (engine ?: error("Engine not initialized")).processEvents(events)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    /**
     * Not synchronized; it emits one pair per queryStatesObservable emission, with the map reduced
     * by the segments() extension, so it is silent while no user is set.
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> {
        return queryStatesObservable.map { (userId, queryState) ->
            userId to queryState.segments()
        }
    }

    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        try {
            (engine ?: error("Engine not initialized")).setEventsCache(cachedEvents)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }
        val engine = engine ?: error("Engine not initialized")

        initialiseEngine(engine, userId, sessionId, thirdParty, segments, lookalike)

        logger.d { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Data for any user other than the published one is dropped.
        if (!isCurrentUser(userId)) return
        // The inputs are compared with equals; if all three match, the engine is not called.
        // Unlike initialiseEngine, the segments pushed here are not intersected with queryIds.
        if (thirdParty == lastThirdParty && lookalike == lastLookalike && segments == lastSegments) return

        lastThirdParty = thirdParty
        lastLookalike = lookalike
        lastSegments = segments

        logger.d { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

        try {
            (engine ?: error("Engine not initialized")).updateEnvironment(createEnvironment(thirdParty, lookalike, segments))
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }

    }

    @Synchronized
    override fun updateExternalState(externalState: String, evaluate: Boolean): String {
        logger.d { "JAVASCRIPT: updateExternalState($externalState)" }
        val engine = engine ?: error("Engine not initialised.")
        val queryIds = try {
            engine.updateExternalState(externalState)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
        if (evaluate) {
            try {
                // When evaluate is true, an Environment built from its default arguments is pushed
                // after the external state loads; updateUser passes false because initialiseEngine
                // pushes a full environment next.
                engine.updateEnvironment(Environment())
            } catch (e: OutOfMemoryError) {
                throw WelredorOutOfMemoryException(e)
            }
        }
        return queryIds
    }

    @Synchronized
    override fun updateInternalState(internal: Map<String, StateSyncQueryState>) {
        val engine = engine ?: error("Engine not initialized")
        try {
            // Example: internal keys {"q1","old"} with queryIds {"q1"} sends only "q1" to the
            // engine.
            val queryIds = engine.queryIds
            // Remove any query states that are no longer defined
            val filteredInternal = internal.filterKeys { key -> queryIds.contains(key) }
            return engine.updateInternalState(filteredInternal)
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Session changes for any user other than the published one are ignored.
        if (!isCurrentUser(userId)) return
        logger.d { "JAVASCRIPT: updateSession" }

        val engine = engine ?: error("Engine not initialized")
        try {
            engine.updateEnvironment(Environment(sessionId))
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d {
            "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)"
        }
        val engine = engine ?: error("Engine not initialized")

        // The order matters: the events cache and internal state are cleared, the external state
        // is loaded without evaluation, and initialiseEngine then re-inits and publishes the user.
        // The nested updateExternalState call works because the monitor is reentrant.
        engine.setEventsCache(emptyList())
        engine.updateInternalState(emptyMap())
        updateExternalState(externalQueryState, evaluate = false)
        initialiseEngine(engine, userId, sessionId, thirdParty, segments, lookalike)

        logger.d { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    private fun userStateObservable(maybeUserId: Option<String>): Observable<Pair<String, Map<String, StateSyncQueryState>>> {
        // distinctUntilChanged compares each pair by its user id and map, so repeated equal state
        // maps reach subscribers only once.
        return when (maybeUserId) {
            is None -> Observable.empty()
            is Some -> {
                val userId = maybeUserId.t
                queryStatesSubject
                    .map { queryStates -> pairWithUserId(userId, queryStates) }
                    .distinctUntilChanged()
            }
        }
    }

    private fun pairWithUserId(userId: String, queryStates: Map<String, StateSyncQueryState>) = userId to queryStates
}
