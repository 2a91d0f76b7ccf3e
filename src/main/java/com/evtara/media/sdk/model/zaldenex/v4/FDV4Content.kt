/*
 * Serializable wrapper whose single field is read from the stream_data key.
 */
package com.evtara.media.sdk.model.zaldenex.v4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FDV4Content(
    @SerialName("stream_data")
    val streamData: FDV4StreamData
)
