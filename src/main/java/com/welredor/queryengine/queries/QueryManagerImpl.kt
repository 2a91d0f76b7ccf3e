package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.CompiledQuery
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Runs the parsed queries for a user. Each query keeps its state (the lifted events appended
 * together) under the checksum of its definition; a state kept under another checksum is dropped.
 * The result reads that state joined with the state the server sent for the query. A query that
 * fails keeps its previous state and adds an error; the others go on.
 */
internal class QueryManagerImpl<P : Any>(
    private val queries: Map<String, CompiledQuery>,
    private val eventSegments: List<String>,
    @Suppress("unused") private val propertyType: PropertyType<P>,
    private val metadata: Map<String, QueryMetadata>,
) : QueryManager<P> {
    private val munger = Munger()

    override val queryIds: Set<String> = queries.keys + eventSegments

    override fun process(userState: UserState, events: List<Event<P>>): QueryManager.Result =
        run(userState) { _, query, state ->
            events.fold(state) { s, evt -> query.query.lift(evt, userState.effect)?.let { munger.append(s, it) } ?: s }
        }

    override fun updateEnvironment(userState: UserState, environment: PartialEnvironment): QueryManager.Result =
        run(userState.copy(effect = userState.effect.withEnvironment(environment))) { _, _, state -> state }

    /**
     * [stateMap] holds states by query id and checksum; those of the current definitions replace
     * what the server sent before. Returns the external states by query id, serialized.
     */
    override fun updateExternalState(userState: UserState, stateMap: String): Pair<QueryManager.Result, String> {
        val received = Json.decodeFromString(STORED, stateMap)
        val external = userState.externalStateMap + received.mapNotNull { (id, byChecksum) ->
            queries[id]?.let { byChecksum[it.checksum] }?.let { id to it }
        }
        val result = run(userState.copy(externalStateMap = external)) { _, _, state -> state }
        return result to Json.encodeToString(MapSerializer(String.serializer(), CRDTState.serializer()), external)
    }

    /** What [stateMap] holds beyond [lastSent], by query id and checksum; unchanged queries are left out. */
    override fun calculateDelta(stateMap: QueryStates, lastSent: QueryStates): String {
        val delta = stateMap.queries.mapNotNull { (id, state) ->
            val sent = lastSent.queries[id]?.takeIf { it.checksum == state.checksum }?.state ?: CRDTState.`null`
            if (sent == state.state) null else id to mapOf(state.checksum to munger.delta(state.state, sent))
        }.toMap()
        return Json.encodeToString(STORED, delta)
    }

    /**
     * Opens session [sessionId]. Queries with no state under their checksum (new definitions) are
     * built from [eventsCache]; the others are evaluated again.
     */
    override fun init(userState: UserState, sessionId: String, eventsCache: List<Event<P>>): QueryManager.Result {
        val effect = userState.effect.withEnvironment(PartialEnvironment(sessionId = sessionId))
        return run(userState.copy(effect = effect)) { id, query, state ->
            if (userState.internalStateMap.queries[id]?.checksum == query.checksum) state
            else eventsCache.fold(state) { s, evt -> query.query.lift(evt, effect)?.let { munger.append(s, it) } ?: s }
        }
    }

    private fun run(userState: UserState, update: (String, CompiledQuery, CRDTState) -> CRDTState): QueryManager.Result {
        val errors = mutableListOf<String>()
        val states = queries.mapNotNull { (id, query) ->
            val previous = userState.internalStateMap.queries[id]?.takeIf { it.checksum == query.checksum }
            try {
                val state = update(id, query, previous?.state ?: CRDTState.`null`)
                val joined = userState.externalStateMap[id]?.let { munger.join(state, it) } ?: state
                val result = query.query.interpret(joined, userState.effect)
                val activations = if (result.result) metadata[id]?.activations.orEmpty() else emptyMap()
                id to QueryState(query.checksum, state, result, activations)
            } catch (e: Exception) {
                errors += "Query $id: ${e.message ?: e.javaClass.simpleName}"
                previous?.let { id to it }
            }
        }.toMap()
        return QueryManager.Result(userState.copy(internalStateMap = QueryStates.create(states)), errors)
    }

    private companion object {
        val STORED = MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTState.serializer()))
    }
}
