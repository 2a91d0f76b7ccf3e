package com.evtara.media.player.android.fullscreen

/**
 * What FullscreenPlayerOrientationEventListener waits for: the device held in the locked
 * orientation first (WATCH_*), then turned back (SWITCH_*_TO_DEFAULT), when the default
 * orientation is handed back.
 */
enum class OrientationState {
    WATCH_FOR_LANDSCAPE_CHANGES,
    SWITCH_FROM_LANDSCAPE_TO_DEFAULT,
    WATCH_FOR_PORTRAIT_CHANGES,
    SWITCH_FROM_PORTRAIT_TO_DEFAULT,
}
