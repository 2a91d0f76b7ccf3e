/*
 * A query tree decoded from JSON, made of typed scalars, arrays, named function calls with
 * argument lists, and bare function references, all read through QJsonSerializer.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = QJsonSerializer::class)
sealed interface QJson {
    sealed interface QJsonPrimitive : QJson {
        @JvmInline
        value class QString(val value: String) : QJsonPrimitive

        @JvmInline
        value class QBoolean(val value: Boolean) : QJsonPrimitive

        @JvmInline
        value class QDouble(val value: Double) : QJsonPrimitive

        /**
         * Whole numbers stay apart from QDouble, so a literal's JSON type survives decoding.
         */
        @JvmInline
        value class QLong(val value: Long) : QJsonPrimitive

        object QNull : QJsonPrimitive
    }

    @JvmInline
    value class QArray(val value: List<QJson>) : QJson

    /**
     * The serial names c and i match the keys QJsonSerializer checks when it builds a call.
     */
    @Serializable
    data class FunctionCall(
        @SerialName("c")
        val command: String,
        @SerialName("i")
        val params: List<QJson>,
    ) : QJson

    data class FunctionRef(val command: String) : QJson
}
