package com.welredor.android.common.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Pair travels as a two-element array, [first, second].
 */
object PairAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != Pair::class.java) return null
        val arguments = (type as? ParameterizedType)?.actualTypeArguments ?: arrayOf(Any::class.java, Any::class.java)
        val first = moshi.adapter<Any?>(arguments[0])
        val second = moshi.adapter<Any?>(arguments[1])
        return object : JsonAdapter<Pair<Any?, Any?>>() {
            override fun fromJson(reader: JsonReader): Pair<Any?, Any?> {
                reader.beginArray()
                val pair = first.fromJson(reader) to second.fromJson(reader)
                reader.endArray()
                return pair
            }

            override fun toJson(writer: JsonWriter, value: Pair<Any?, Any?>?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                writer.beginArray()
                first.toJson(writer, value.first)
                second.toJson(writer, value.second)
                writer.endArray()
            }
        }.nullSafe()
    }
}
