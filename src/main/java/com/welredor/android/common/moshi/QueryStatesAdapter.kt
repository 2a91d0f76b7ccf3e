/*
 * Maps QueryStates to and from a JSON object with string keys. Each entry is delegated to the
 * supplied Map<String, QueryState> adapter, and a decoded map is wrapped with QueryStates.create.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util

object QueryStatesAdapter {

    @FromJson
    fun fromJson(
        reader: JsonReader,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>
    ): QueryStates {
        // A JSON null decodes to a null map, which is reported as a missing "queries" property
        // instead of producing an empty QueryStates.
        return mapOfStringQueryStateAdapter.fromJson(reader)?.let {
            QueryStates.create(it)
        } ?: throw Util.missingProperty("queries", "queries", reader)
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: QueryStates?,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>>
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only value.queries is written, so the output is exactly the map that fromJson expects
        // back.
        mapOfStringQueryStateAdapter.toJson(writer, value.queries)
    }
}
