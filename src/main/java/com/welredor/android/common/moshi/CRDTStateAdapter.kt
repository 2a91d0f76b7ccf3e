/*
 * Converts CRDTState between Moshi and kotlinx serialization. Reading decodes the raw JSON text of
 * the next value with CRDTStateSerializer, and writing encodes with the same serializer and
 * inserts that text into the Moshi output as a literal JSON value.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlinx.serialization.json.Json
import okio.buffer
import okio.source

object CRDTStateAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): CRDTState {
        val string =
            reader.nextSource().readUtf8()
        return Json.decodeFromString(CRDTStateSerializer, string)
    }

    @ToJson
    fun toJson(writer: JsonWriter, state: CRDTState?) {
        // A null state is written as CRDTState.`null`, so a value is always emitted.
        val encodeToString = Json.encodeToString(
            CRDTStateSerializer,
            state ?: CRDTState.`null`
        )
        writer.value(encodeToString.byteInputStream().source().buffer())
    }
}
