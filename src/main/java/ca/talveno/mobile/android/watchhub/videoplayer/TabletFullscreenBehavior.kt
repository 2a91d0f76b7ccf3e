/*
 * On tablets, fullscreen does not depend on orientation. Orientation changes do nothing, and
 * toggling fullscreen hides or shows the system UI. showContent is false while fullscreen, and
 * height is limited in landscape.
 */
package ca.talveno.mobile.android.watchhub.videoplayer

import android.app.Activity

import androidx.compose.runtime.Stable

import ca.talveno.mobile.android.extensions.hideSystemUi

import com.evtara.media.sdk.viewmodel.common.Orientation

@Stable
class TabletFullscreenBehavior(
    initialFullscreen: Boolean,
) : FullscreenBehavior(initialFullscreen) {

    override val showContent: Boolean get() = !fullscreen

    override val limitHeight: Boolean get() = orientation == Orientation.LANDSCAPE

    override fun onOrientationChanged(activity: Activity, orientation: Orientation) {}

    override fun onFullscreenChanged(activity: Activity) {
        activity.hideSystemUi(fullscreen)
    }
}
