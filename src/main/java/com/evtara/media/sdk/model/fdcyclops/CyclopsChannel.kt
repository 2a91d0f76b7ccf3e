/*
 * Holds one channel's id and index as read from JSON; both are kept as strings.
 */
package com.evtara.media.sdk.model.fdcyclops

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CyclopsChannel(
        @SerialName("id") val id: String,
        @SerialName("index") val index: String
)
