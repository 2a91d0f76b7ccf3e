package com.welredor.android.engine.model

/**
 * A query's state as the script (Rhino) engines keep it, written from its callers: the query's id
 * and tags, the checksum of the query definition it was computed with, its state and result as the
 * script gives them, and its activations (read and written by [QueryStateJsonAdapter]; the native
 * engine keeps `queryengine.queries.QueryState` instead).
 *
 * The state-sync and event-sync engines keep theirs in the shapes nested here, as they name them.
 */
data class QueryState(
    val id: String,
    val tags: List<String>,
    val checksum: String,
    val state: Map<String, Any>,
    val result: Map<String, Any>,
    val activations: Map<String, List<String>>,
) {
    /** A query's state in the Rhino state-sync engine: the script's state and result for it. */
    data class StateSyncQueryState(
        val checksum: String,
        val state: Any,
        val result: Map<String, Any?>,
        val activations: Map<String, Any?>,
    )

    /** A query's state in the Rhino event-sync engine (`RhinoEventSyncEngine`). */
    data class EventSyncQueryState(
        val checksum: String,
        val state: Any,
        val result: Map<String, Any?>,
        val activations: Map<String, Any?>,
    )
}

/**
 * The segments the user is in: the ids of the queries whose result is true (`result.result`), as
 * the numbers the segment ids are; an id that is no number is no segment.
 */
fun Map<String, QueryState>.segments(): List<Int> = segmentIds { it.result }

@JvmName("stateSyncSegments")
fun Map<String, QueryState.StateSyncQueryState>.segments(): List<Int> = segmentIds { it.result }

@JvmName("eventSyncSegments")
fun Map<String, QueryState.EventSyncQueryState>.segments(): List<Int> = segmentIds { it.result }

private inline fun <S> Map<String, S>.segmentIds(result: (S) -> Map<String, Any?>): List<Int> =
    filterValues { result(it)["result"] == true }.keys.mapNotNull { it.toIntOrNull() }
