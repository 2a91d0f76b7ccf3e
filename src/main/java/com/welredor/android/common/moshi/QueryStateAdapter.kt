/*
 * Reads and writes QueryState JSON using the kotlinx serializer, with a field-by-field Moshi
 * fallback for input that serializer rejects. Reading decodes a peeked copy of the next value, so
 * the real reader is still at the start of the object if the fallback is needed. On success, that
 * value is then consumed. Writing always goes through kotlinx and embeds its text as a raw JSON
 * value.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryResult
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

object QueryStateAdapter {
    @FromJson
    @Suppress("ComplexMethod")
    fun fromJson(
        reader: JsonReader,
        stringAdapter: JsonAdapter<String>,
        mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>>,
        mapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>>,
        stateAdapter: JsonAdapter<CRDTState>
    ): QueryState {

        // peekJson returns a separate reader, so this decode does not move the main reader. Only
        // SerializationException triggers the fallback; other exceptions propagate to the caller.
        return try {
            // Try kotlinx serialization first
            val queryState = Json.decodeFromString(
                QueryState.serializer(),
                reader.peekJson().nextSource().readUtf8()
            )
            // Consumes the value that was already decoded from the peek. Without this, the reader
            // would stay on the same object and the next read would see it again.
            reader.nextSource()
            queryState
        } catch (ex: SerializationException) {
            // If we are not able to deserialise, fall back to moshi
            var checksum: String? = null
            // state is the only field that may be absent or null, in which case it stays
            // CRDTState.`null`. A missing checksum, result or activations throws after the loop,
            // and an explicit null throws at once.
            var state: CRDTState = CRDTState.`null`
            var result: Map<String, Any?>? = null
            var activations: Map<String, Set<String>>? = null

            reader.beginObject()
            while (reader.hasNext()) {
                // selectName returns the index of the name in keyOptions (checksum 0, state 1,
                // result 2, activations 3), or -1 for any other name.
                when (reader.selectName(keyOptions)) {
                    0 -> checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "checksum",
                        "checksum",
                        reader
                    )
                    1 -> state = stateAdapter.fromJson(reader) ?: CRDTState.`null`
                    2 -> result =
                        mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "result",
                            "result",
                            reader
                        )
                    3 -> activations =
                        mapOfStringSetOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "activations",
                            "activations",
                            reader
                        )
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // The skipName above is needed because selectName leaves an unmatched name
                        // unread, and skipValue then drops that name's value.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // Only the "result" entry of the result map is used. {"result": true} gives
            // QueryResult(true), while a missing key or a non-Boolean such as "yes" gives false.
            QueryState(
                checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
                state = state,
                queryResult = QueryResult(
                    (result ?: throw Util.missingProperty("result", "result", reader))["result"] as? Boolean
                        ?: false
                ),
                activations = activations ?: throw Util.missingProperty(
                    "activations",
                    "activations",
                    reader
                )
            )
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: QueryState?) {
        if (value == null) {
            // Null is rejected so that only the nullSafe wrapper writes a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // State is written using kotlinx serialization
        Json.encodeToString(QueryState.serializer(), value)
            .byteInputStream()
            .source()
            .buffer()
            .also {
                writer.value(it)
            }
    }

    /**
     * The order of these names fixes the indices matched in fromJson's when branch, so reordering
     * them changes which field each branch fills.
     */
    private val keyOptions: JsonReader.Options = JsonReader.Options.of(
        "checksum",
        "state",
        "result",
        "activations"
    )
}
