/*
 * Pairs a CRDT state with an optional list of offset strings for JSON storage, using the short
 * keys "s" and "cm".
 */
package com.welredor.queryengine.state.jvm

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import java.io.InputStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

@Serializable
data class StateWithOffsets(
    @SerialName("s") @Serializable(CRDTStateSerializer::class) val state: CRDTState,
    @SerialName("cm") val offsets: List<String>? = null
) {
    fun serialize(): String = Json.encodeToString(this)

    companion object {
        @JvmStatic
        fun fromInputStream(input: InputStream): StateWithOffsets = Json.decodeFromStream(serializer(), input)

        @JvmStatic
        fun fromString(input: String): StateWithOffsets = Json.decodeFromString(serializer(), input)
    }
}
