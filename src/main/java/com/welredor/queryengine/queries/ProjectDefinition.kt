package com.welredor.queryengine.queries

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The script the engine runs: the project's queries and what each one's result activates.
 */
@Serializable
public data class ProjectDefinition(
    val queries: ProjectQueries,
    val queriesMetadata: Map<String, QueryMetadata> = emptyMap(),
)

/**
 * [queries]: each query's definition by id, calls written `{"c": command, "i": [params]}` (see the
 * Interpreter). [eventSegments]: ids of the segments computed from events by the server, known to
 * the engine without a definition.
 */
@Serializable
public data class ProjectQueries(
    val queries: Map<String, JsonElement> = emptyMap(),
    val eventSegments: List<String> = emptyList(),
)

/** The activations (ad platform -> targeting values) that a true result turns on. */
@Serializable
public data class QueryMetadata(
    val activations: Map<String, Set<String>> = emptyMap(),
)
