package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.Interpreter

/**
 * Provides functions to process events and provide query results.
 */
public interface QueryManager<P : Any> {
    /**
     * All IDs for queries.
     */
    public val queryIds: Set<String>

    /**
     * Process a batch of events, updating [userState] and returning the computed query fields.
     */
    public fun process(
        userState: UserState,
        events: List<Event<P>>,
    ): Result

    /**
     * Update the environment that will be available for queries when executing.
     */
    public fun updateEnvironment(
        userState: UserState,
        environment: PartialEnvironment,
    ): Result

    /**
     * Updates the external state that will be available for queries when executing.
     * Returns a [Result] instance paired with the serialized delta.
     */
    public fun updateExternalState(
        userState: UserState,
        stateMap: String,
    ): Pair<Result, String>

    /**
     * Calculates the state map delta based on the [stateMap] and [lastSent] state maps. Return the
     * serialized delta.
     */
    public fun calculateDelta(
        stateMap: QueryStates,
        lastSent: QueryStates,
    ): String

    /**
     * Initialise the state of the given user from a cache of events that correspond to the given sessionId.
     */
    public fun init(
        userState: UserState,
        sessionId: String,
        eventsCache: List<Event<P>>,
    ): Result

    public companion object {
        /**
         * Lets Java callers write QueryManager.create(...) directly rather than going through
         * Companion.
         */
        @JvmStatic
        public fun <P : Any> create(
            project: ProjectDefinition,
            propertyType: PropertyType<P>,
            sha1: (ByteArray) -> ByteArray,
            encodeBase64: (ByteArray) -> String,
        ): QueryManager<P> {
            // Hashing and Base64 encoding are supplied by the caller and only passed through to
            // the Interpreter; parsing runs once per created manager.
            val queries = Interpreter(propertyType, sha1, encodeBase64).parse(
                queries = project.queries,
            )

            // project.queries is read twice: once parsed into executable queries, then for its
            // eventSegments, which reach the implementation unparsed alongside the metadata.
            return QueryManagerImpl(queries, project.queries.eventSegments, propertyType, project.queriesMetadata)
        }
    }

    /**
     * Data class for user state and errors that occurred during processing
     */
    public data class Result(
        val userState: UserState,
        val errors: List<String>,
    )
}
