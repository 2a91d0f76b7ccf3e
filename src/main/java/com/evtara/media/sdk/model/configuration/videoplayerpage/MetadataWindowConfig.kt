/*
 * Serializable player-page settings; kotlinx decoding fills any absent field with false or zero.
 */
package com.evtara.media.sdk.model.configuration.videoplayerpage

import kotlinx.serialization.Serializable

@Serializable
data class MetadataWindowConfig(
    val enabled: Boolean = false,
    val restartEnabled: Boolean = false,
    val restartThreshold: Int = 0
)
