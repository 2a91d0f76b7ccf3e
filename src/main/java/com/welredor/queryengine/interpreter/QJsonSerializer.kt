/*
 * Turns a decoded JSON tree into QJson, in one direction only. Strings, null, booleans and numbers
 * map to matching primitives, and arrays recurse element by element. Objects become a FunctionRef
 * when they hold key "r", or a FunctionCall when they hold both "c" and "i".
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.interpreter.QJson.FunctionCall
import com.welredor.queryengine.interpreter.QJson.FunctionRef
import com.welredor.queryengine.interpreter.QJson.QArray
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object QJsonSerializer : KSerializer<QJson> {
    private val elementSerializer: KSerializer<JsonElement> = JsonElement.serializer()

    /**
     * Borrowing JsonElement's descriptor lets the decoder hand over any JSON shape, which
     * fromJsonElement then classifies.
     */
    override val descriptor: SerialDescriptor = elementSerializer.descriptor

    override fun deserialize(decoder: Decoder): QJson =
        decoder.decodeSerializableValue(elementSerializer).fromJsonElement()

    /**
     * Writing QJson back out always throws IllegalStateException.
     */
    override fun serialize(encoder: Encoder, value: QJson) =
        throw IllegalStateException("Attempt to serialize QJson to JSON")

    /**
     * An object with "r" becomes a FunctionRef even if it also has "c" and "i". Any other object
     * throws IllegalArgumentException, as does an "r" or "c" that is not a primitive, or an "i"
     * that is not an array.
     */
    private fun JsonElement.fromJsonElement(): QJson = when (this) {
        is JsonPrimitive ->
            // Keep the original type
            if (this.isString) {
                QString(this.content)
            } else if (this == JsonNull) {
                QJsonPrimitive.QNull
            } else {
                val s = this.content
                // Unquoted literals are sorted by their text: "2.5" becomes QDouble and "7"
                // becomes QLong. Anything else without a dot, such as "1e3", reaches toLong and
                // throws NumberFormatException.
                when (s) {
                    "true", "false" -> QJsonPrimitive.QBoolean(s.toBooleanStrict())
                    else -> if ('.' in s) QJsonPrimitive.QDouble(s.toDouble()) else QJsonPrimitive.QLong(
                        s.toLong()
                    )
                }
            }

        is JsonArray -> QArray(this.map { it.fromJsonElement() })

        is JsonObject ->
            when {
                "r" in this -> FunctionRef(this["r"]!!.jsonPrimitive.content)

                "c" in this && "i" in this -> FunctionCall(
                    this["c"]!!.jsonPrimitive.content,
                    this["i"]!!.jsonArray.map { it.fromJsonElement() }
                )

                else -> throw IllegalArgumentException("Cannot deserialize: $this")
            }

        else -> throw IllegalArgumentException("Cannot deserialize: $this")
    }
}
