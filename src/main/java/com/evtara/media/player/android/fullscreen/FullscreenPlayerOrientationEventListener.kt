/*
 * Watches the device's physical angle in two steps and then hands rotation back to
 * defaultOrientation. watchForLandscapeChanges or watchForPortraitChanges arms the listener, and
 * it first waits for the device to reach that orientation. Next it waits, with system auto-rotate
 * on, for the device to turn back the other way. At that point it sets requestedOrientation to
 * defaultOrientation, clears its state and disables itself.
 */
package com.evtara.media.player.android.fullscreen

import android.app.Activity
import android.provider.Settings
import android.view.OrientationEventListener

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FullscreenPlayerOrientationEventListener(
    private val activity: Activity,
    private val defaultOrientation: Int
) : OrientationEventListener(activity) {

    /**
     * A null state means idle. Only applyState sets it, and a completed switch clears it.
     */
    private var state: OrientationState? = null

    private fun isAutoRotateEnabled(): Boolean {
        // A missing setting reads as 0, so auto-rotate counts as off.
        val autoRotateEnabled = Settings.System.getInt(
            activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
        )
        return autoRotateEnabled == 1
    }

    private fun applyState(state: OrientationState) {
        this.state = state
        // The state is stored before enable() so the first callback already sees it. Calling again
        // re-arms a listener that has disabled itself.
        enable()
    }

    override fun onOrientationChanged(orientation: Int) {
        when (val state = this.state) {
            OrientationState.WATCH_FOR_LANDSCAPE_CHANGES -> {
                // These ranges are angles within 30 of sideways, for example 90 or 270.
                if (orientation in 60..120 || orientation in 240..300) {
                    this.state = OrientationState.SWITCH_FROM_LANDSCAPE_TO_DEFAULT
                }
            }

            OrientationState.SWITCH_FROM_LANDSCAPE_TO_DEFAULT -> {
                // While auto-rotate is off the state is kept, so the switch waits until the user
                // turns it on.
                if (isAutoRotateEnabled()) {
                    // Only 0..40 and 320..359 get through, so the device must be near upright. For
                    // example 350 switches and 45 returns. ORIENTATION_UNKNOWN (-1, device flat)
                    // lies outside 41..319 and needs its own check.
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || orientation in 41..319) return
                    activity.requestedOrientation = defaultOrientation
                    this.state = null
                    disable()
                }
            }

            OrientationState.WATCH_FOR_PORTRAIT_CHANGES -> {
                if (orientation in 300..359 || orientation in 0..45) {
                    this.state = OrientationState.SWITCH_FROM_PORTRAIT_TO_DEFAULT
                }
            }

            OrientationState.SWITCH_FROM_PORTRAIT_TO_DEFAULT -> {
                if (isAutoRotateEnabled()) {
                    // For example 125 switches, while 135 or a near-upright 10 keeps waiting.
                    if (orientation in 240..300 || orientation in 60..130) {
                        activity.requestedOrientation = defaultOrientation
                        this.state = null
                        disable()
                    }
                }
            }
            null -> Unit
        }
    }

    /**
     * Either call replaces any pending state, so only the latest request is tracked.
     */
    fun watchForLandscapeChanges() = applyState(OrientationState.WATCH_FOR_LANDSCAPE_CHANGES)
    fun watchForPortraitChanges() = applyState(OrientationState.WATCH_FOR_PORTRAIT_CHANGES)
}
