package com.welredor.queryengine.queries

/**
 * What queries may read besides the events: the clock, the current session and view, and the
 * segments and lookalike models that the environment gives.
 */
data class QueryEffect(
    val currentTime: () -> Long,
    val currentSession: String = "",
    val currentView: String = "",
    val segments: Map<String, Map<String, Boolean>> = emptyMap(),
    val lookalikeModels: Map<String, Map<String, Map<String, Double>>> = emptyMap(),
) {
    /**
     * What the environment gives replaces what it names; the rest stays.
     */
    fun withEnvironment(environment: PartialEnvironment): QueryEffect = copy(
        currentSession = environment.sessionId ?: currentSession,
        currentView = environment.viewId ?: currentView,
        segments = environment.segments ?: segments,
        lookalikeModels = environment.lookalikeModels ?: lookalikeModels,
    )

    companion object {
        @JvmStatic
        fun createDefault(currentTime: () -> Long): QueryEffect = QueryEffect(currentTime)
    }
}

/**
 * A user's query states: those computed on the device, those received from the server, and the
 * effect the queries run with.
 */
data class UserState(
    val internalStateMap: QueryStates,
    val externalStateMap: Map<String, com.welredor.queryengine.state.CRDTState>,
    val effect: QueryEffect,
) {
    companion object {
        @JvmStatic
        fun create(
            internalStateMap: QueryStates,
            externalStateMap: Map<String, com.welredor.queryengine.state.CRDTState>,
            effect: QueryEffect,
        ): UserState = UserState(internalStateMap, externalStateMap, effect)
    }
}
