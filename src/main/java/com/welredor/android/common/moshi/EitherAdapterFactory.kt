package com.welredor.android.common.moshi

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * An Either travels as an object with one key, "left" or "right".
 */
object EitherAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || !Either::class.java.isAssignableFrom(Types.getRawType(type))) return null
        val arguments = (type as? ParameterizedType)?.actualTypeArguments ?: arrayOf(Any::class.java, Any::class.java)
        val left = moshi.adapter<Any?>(arguments[0])
        val right = moshi.adapter<Any?>(arguments[1])
        return object : JsonAdapter<Either<Any?, Any?>>() {
            override fun fromJson(reader: JsonReader): Either<Any?, Any?> {
                reader.beginObject()
                val result = when (val name = reader.nextName()) {
                    "left" -> left.fromJson(reader).left()
                    "right" -> right.fromJson(reader).right()
                    else -> throw JsonDataException("Unexpected key $name at ${reader.path}")
                }
                reader.endObject()
                return result
            }

            override fun toJson(writer: JsonWriter, value: Either<Any?, Any?>?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                writer.beginObject()
                value.fold(
                    { writer.name("left"); left.toJson(writer, it) },
                    { writer.name("right"); right.toJson(writer, it) },
                )
                writer.endObject()
            }
        }.nullSafe()
    }
}
