/*
 * Decodes a cluster widget with kotlinx.serialization; the JSON "props" key fills properties, and
 * missing fields default to null or empty.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpClusterWidget(
    val info: Info? = null,
    @SerialName("props")
    val properties: Map<String, String> = emptyMap(),
) {
    /**
     * Info carries only an optional id.
     */
    @Serializable
    data class Info(
        val id: String? = null,
    )
}
