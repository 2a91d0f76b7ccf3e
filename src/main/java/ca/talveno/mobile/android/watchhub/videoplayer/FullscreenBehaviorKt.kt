/*
 * Builds a FullscreenBehavior that survives recreation and connects it to an orientation stream
 * and the activity. The saver stores only the fullscreen flag and rebuilds the tablet or phone
 * subclass on restore. Orientation values from the flow go into the behavior's state. Separate
 * effects pass orientation and fullscreen changes to the activity once it is non-null.
 */
package ca.talveno.mobile.android.watchhub.videoplayer

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

import com.evtara.media.sdk.viewmodel.common.Orientation

import kotlinx.coroutines.flow.Flow

private fun saveFullscreenState(scope: SaverScope, behavior: FullscreenBehavior) = behavior.fullscreen

private fun createBehavior(isTablet: Boolean, fullscreen: Boolean) =
    if (isTablet) TabletFullscreenBehavior(fullscreen) else PhoneFullscreenBehavior(fullscreen)

private fun createDefaultBehavior(isTablet: Boolean) =
    if (isTablet) TabletFullscreenBehavior(false) else PhoneFullscreenBehavior(false)

@Composable
fun rememberFullscreenBehavior(
    isTablet: Boolean,
    orientationFlow: Flow<Orientation>,
    activity: Activity?,
): FullscreenBehavior {
    // Only the fullscreen flag is saved; the behavior type is rebuilt from isTablet
    val saver = Saver<FullscreenBehavior, Boolean>(
        save = { saveFullscreenState(this, it) },
        restore = { createBehavior(isTablet, it) }
    )

    val behavior = rememberSaveable(saver = saver) { createDefaultBehavior(isTablet) }

    // Keyed on Unit, so collection starts once when this enters composition and stops when it
    // leaves.
    LaunchedEffect(Unit) {
        orientationFlow.collect(OrientationCollector(behavior))
    }

    val orientation = behavior.orientation

    // Restarts when orientation or activity changes; a null orientation, as before the first
    // emission, is skipped.
    LaunchedEffect(orientation, activity) {
        if (activity == null) return@LaunchedEffect
        val currentOrientation = behavior.orientation ?: return@LaunchedEffect
        behavior.onOrientationChanged(activity, currentOrientation)
    }

    // A phone's onOrientationChanged sets fullscreen, which relaunches this effect.
    LaunchedEffect(behavior.fullscreen, activity) {
        if (activity == null) return@LaunchedEffect
        behavior.onFullscreenChanged(activity)
    }

    return behavior
}
