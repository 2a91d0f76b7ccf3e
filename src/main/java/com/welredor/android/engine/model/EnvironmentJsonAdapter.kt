package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The adapter for [Environment] (its fields by their names; null fields are left out on writing).
 */
class EnvironmentJsonAdapter(moshi: Moshi) : JsonAdapter<Environment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "segments", "lookalikeModels")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)
    private val segmentsAdapter: JsonAdapter<Map<String, Map<String, Boolean>>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType))
    )
    private val modelsAdapter: JsonAdapter<Map<String, Map<String, Map<String, Double>>>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, Double::class.javaObjectType)))
    )

    override fun fromJson(reader: JsonReader): Environment {
        var environment = Environment()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> environment = environment.copy(sessionId = stringAdapter.fromJson(reader))
                1 -> environment = environment.copy(segments = segmentsAdapter.fromJson(reader))
                2 -> environment = environment.copy(lookalikeModels = modelsAdapter.fromJson(reader))
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return environment
    }

    override fun toJson(writer: JsonWriter, value: Environment?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        value.sessionId?.let { writer.name("sessionId"); stringAdapter.toJson(writer, it) }
        value.segments?.let { writer.name("segments"); segmentsAdapter.toJson(writer, it) }
        value.lookalikeModels?.let { writer.name("lookalikeModels"); modelsAdapter.toJson(writer, it) }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Environment)"
}
