/*
 * Serializable player settings, where the aspect ratio defaults to 16:9 and the live seek buffer
 * defaults to zero.
 */
package com.evtara.media.sdk.viewmodel.player.common

import kotlinx.serialization.Serializable

@Serializable
data class PlayerMetadata(val isLive: Boolean, val liveSeekBufferTimeMs: Int = 0, val aspectRatio: Double = 16.0 / 9.0)
