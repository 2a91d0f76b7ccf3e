/*
 * Identifies a video by exactly one of two wrapped id variants.
 */
package com.evtara.media.player.model

sealed interface VideoId {
    data class ArcxpVideoCenter(val videoCenterId: String) : VideoId
    data class Axis(val axisContentId: AxisContentId) : VideoId
}
