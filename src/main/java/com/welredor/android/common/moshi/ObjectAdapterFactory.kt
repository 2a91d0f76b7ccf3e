package com.welredor.android.common.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * A Kotlin object travels as an empty JSON object and reads back as the one instance.
 */
object ObjectAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val instance = Types.getRawType(type).kotlin.objectInstance ?: return null
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any {
                reader.skipValue()
                return instance
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                writer.beginObject()
                writer.endObject()
            }
        }
    }
}
