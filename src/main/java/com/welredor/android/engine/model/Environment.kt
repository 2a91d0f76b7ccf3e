package com.welredor.android.engine.model

import com.squareup.moshi.JsonClass
import com.welredor.queryengine.queries.QueryStates

/**
 * What the engine's queries read besides the events: the session, the segments by provider ("1p"
 * for first party), the lookalike models and, for the Rhino engines, the view. An absent field leaves
 * the engine's value as it is.
 */
@JsonClass(generateAdapter = true)
data class Environment(
    val sessionId: String? = null,
    val segments: Map<String, Map<String, Boolean>>? = null,
    val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null,
    val viewId: String? = null,
) {
    /**
     * The Rhino engines name the same fields otherwise: the script engine (`engine.RhinoEngine`) the
     * lookalike models `lookalikes`.
     */
    constructor(
        segments: Map<String, Map<String, Boolean>>?,
        lookalikes: Map<String, Map<String, Map<String, Double>>>?,
    ) : this(sessionId = null, segments = segments, lookalikeModels = lookalikes)

    /** The event-sync engine (`RhinoEventSyncEngine`): the segments `thirdPartyData`, the models `lookalikeData`. */
    constructor(
        thirdPartyData: Map<String, Map<String, Boolean>>?,
        lookalikeData: Map<String, Map<String, Map<String, Double>>>?,
        sessionId: String? = null,
    ) : this(sessionId = sessionId, segments = thirdPartyData, lookalikeModels = lookalikeData)
}

/** The ids of the queries whose result is true: the segments (cohorts) the user is in. */
fun cohorts(states: QueryStates): List<String> =
    states.queries.filterValues { it.queryResult.result }.keys.toList()
