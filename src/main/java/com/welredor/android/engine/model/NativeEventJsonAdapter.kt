/*
 * Converts NativeEvent to and from JSON objects with Moshi, in the shape of a generated adapter.
 * Reading keeps each known key in a nullable local and skips unknown keys. Once the object is
 * closed it builds the event, failing if name, properties or time is missing or null, while the
 * two ids may be absent or null. Writing emits all five keys in a fixed order, including both ids.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NativeEventJsonAdapter(moshi: Moshi) : JsonAdapter<NativeEvent>() {
    /**
     * The order of these names fixes the indices selectName returns, which fromJson matches as 0
     * to 4; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "properties",
        "time",
        "session_id",
        "view_id"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "time")
    /**
     * Used for both sessionId and viewId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): NativeEvent {
        var name: String? = null
        var properties: Map<String, Any?>? = null
        var time: Long? = null
        var sessionId: String? = null
        var viewId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; e.g. an "extra" key has its name and
            // value skipped.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                1 -> properties = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "properties",
                    "properties",
                    reader
                )
                2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "time",
                    "time",
                    reader
                )
                // A JSON null or an absent key leaves the id null, unlike the three required
                // fields above, which throw on null.
                3 -> sessionId = nullableStringAdapter.fromJson(reader)
                4 -> viewId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key never seen leaves its local null, so a required field raises missingProperty here;
        // an explicit JSON null was already rejected as unexpectedNull while reading.
        return NativeEvent(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            sessionId = sessionId,
            viewId = viewId
        )
    }

    override fun toJson(writer: JsonWriter, value_: NativeEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("properties")
        mapOfStringAnyAdapter.toJson(writer, value_.properties)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("view_id")
        nullableStringAdapter.toJson(writer, value_.viewId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NativeEvent)"
    }
}
