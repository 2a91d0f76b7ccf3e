package com.evtara.media.sdk.usecase.analytics.receiver

/**
 * Distinguishes starting playback from resuming after a pause, each with its analytics label.
 */
enum class PlayType(val type: String) {
    START("play from start"),
    RESUME("resume from pause"),
}
