/*
 * On phones, fullscreen follows the device orientation. Landscape enters fullscreen and hides the
 * system UI, and portrait leaves it. Toggling fullscreen requests the matching sensor orientation,
 * and showContent is true only in portrait.
 */
package ca.talveno.mobile.android.watchhub.videoplayer

import android.app.Activity
import android.content.pm.ActivityInfo

import androidx.compose.runtime.Stable

import ca.talveno.mobile.android.extensions.hideSystemUi

import com.evtara.media.sdk.viewmodel.common.Orientation

@Stable
class PhoneFullscreenBehavior(
    initialFullscreen: Boolean
) : FullscreenBehavior(initialFullscreen) {

    override val limitHeight: Boolean = false

    override val showContent: Boolean
        get() = orientation == Orientation.PORTRAIT

    override fun onOrientationChanged(activity: Activity, orientation: Orientation) {
        fullscreen = orientation == Orientation.LANDSCAPE
        activity.hideSystemUi(fullscreen)
    }

    override fun onFullscreenChanged(activity: Activity) {
        // Acts only when the flag and the orientation disagree; for example, toggling to
        // fullscreen in portrait requests landscape. After an orientation-driven change they
        // already agree, so no request is made.
        if (
            (orientation == Orientation.PORTRAIT && fullscreen) ||
            (orientation == Orientation.LANDSCAPE && !fullscreen)
        ) {
            activity.requestedOrientation = if (fullscreen) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
    }
}
