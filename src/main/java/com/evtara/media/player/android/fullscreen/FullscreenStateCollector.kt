package com.evtara.media.player.android.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Locks the screen to the player's fullscreen state: landscape while fullscreen, portrait
 * otherwise. The orientation listener hands the default orientation back once the device has
 * been held in the locked orientation and turned away from it again.
 */
internal class FullscreenStateCollector(
    private val activity: Activity,
    private val orientationEventListener: FullscreenPlayerOrientationEventListener,
) : FlowCollector<Boolean> {
    @SuppressLint("SourceLockedOrientationActivity")
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            orientationEventListener.watchForLandscapeChanges()
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            orientationEventListener.watchForPortraitChanges()
        }
    }
}
