/*
 * Reads and writes user state as JSON. The state is a map of string keys to maps of string keys to
 * CRDT states, so it appears as an object of objects.
 */
package com.welredor.queryengine.state.jvm

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

object Serialize {
    /**
     * Uses the same nested serializer as userStateToOutputStream, so output written by one can be
     * read back by the other.
     */
    @JvmStatic
    fun userStateFromInputStream(input: InputStream): Map<String, Map<String, CRDTState>> =
        Json.decodeFromStream(
            MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTStateSerializer)),
            input
        )

    @JvmStatic
    fun userStateToOutputStream(map: Map<String, Map<String, CRDTState>>, out: OutputStream): Unit =
        Json.encodeToStream(
            MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTStateSerializer)),
            map,
            out
        )
}
