/*
 * Fixes four constant strings per player kind: tracker, player name, DRM provider and streaming
 * type. Each constant must override all four abstract properties, so any new constant has to
 * supply every value.
 */
package com.evtara.media.sdk.model.domain.analytics

enum class PlayerType {
    FD_PLAYER {
        override val trackerName = "TimeSliceTracker"
        override val playerName = "4D Player"
        override val drmProvider = "Nagra"
        override val streamingType: String = "RTSP"
    },
    NEX_PLAYER {
        override val trackerName = "MultiviewTracker"
        override val playerName = "NexPlayer"
        override val drmProvider = "Widevine"
        override val streamingType: String = "DASH"
    };

    abstract val trackerName: String
    abstract val playerName: String
    abstract val drmProvider: String
    abstract val streamingType: String
}
