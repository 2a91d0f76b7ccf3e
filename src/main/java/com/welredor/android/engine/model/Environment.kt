package com.welredor.android.engine.model

import com.squareup.moshi.JsonClass
import com.welredor.queryengine.queries.QueryStates

/**
 * What the engine's queries read besides the events: the session, the segments by provider ("1p"
 * for first party) and the lookalike models. An absent field leaves the engine's value as it is.
 */
@JsonClass(generateAdapter = true)
data class Environment(
    val sessionId: String? = null,
    val segments: Map<String, Map<String, Boolean>>? = null,
    val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null,
)

/** The ids of the queries whose result is true: the segments (cohorts) the user is in. */
fun cohorts(states: QueryStates): List<String> =
    states.queries.filterValues { it.queryResult.result }.keys.toList()
