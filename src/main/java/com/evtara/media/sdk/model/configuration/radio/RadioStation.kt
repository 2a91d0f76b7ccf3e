/*
 * Describes one radio station by name, stream URL and logo URL, serializable by both kotlinx and
 * Java serialization.
 */
package com.evtara.media.sdk.model.configuration.radio

import kotlinx.serialization.Serializable

@Serializable
data class RadioStation(
    val name: String,
    val streamUrl: String,
    val logoUrl: String,
) : java.io.Serializable
