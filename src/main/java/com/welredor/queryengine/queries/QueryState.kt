package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * One query's state for a user: its accumulated state, its last result and the activations that
 * result turns on, under the checksum of the query definition it was computed with.
 */
@Serializable
data class QueryState(
    val checksum: String,
    val state: CRDTState,
    @SerialName("result") val queryResult: QueryResult,
    val activations: Map<String, Set<String>>,
)

/**
 * The states of all the queries, by query id.
 */
data class QueryStates(val queries: Map<String, QueryState>) {
    fun serialize(): String =
        Json.encodeToString(MapSerializer(String.serializer(), QueryState.serializer()), queries)

    companion object {
        @JvmStatic
        fun create(queries: Map<String, QueryState>): QueryStates = QueryStates(queries)
    }
}
