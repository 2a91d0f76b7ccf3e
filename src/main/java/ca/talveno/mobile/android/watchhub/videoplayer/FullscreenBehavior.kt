/*
 * Holds the fullscreen flag and the orientation as Compose state, so composables that read them
 * recompose when they change. Orientation stays null until a value is assigned. Subclasses supply
 * the layout flags and adjust the activity when either value changes.
 */
package ca.talveno.mobile.android.watchhub.videoplayer

import android.app.Activity

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import com.evtara.media.sdk.viewmodel.common.Orientation

@Stable
sealed class FullscreenBehavior(initialFullscreen: Boolean) {
    private val fullscreenState = mutableStateOf(initialFullscreen)
    private val orientationState = mutableStateOf<Orientation?>(null)

    var fullscreen: Boolean
        get() = fullscreenState.value
        set(value) {
            fullscreenState.value = value
        }

    var orientation: Orientation?
        get() = orientationState.value
        set(value) {
            orientationState.value = value
        }

    abstract val showContent: Boolean
    abstract val limitHeight: Boolean

    abstract fun onOrientationChanged(activity: Activity, orientation: Orientation)
    abstract fun onFullscreenChanged(activity: Activity)

    /**
     * Only flips the state; the activity is adjusted afterwards through onFullscreenChanged.
     */
    fun toggleFullscreen() {
        fullscreen = !fullscreen
    }
}
