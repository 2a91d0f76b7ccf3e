/*
 * Unlocks the activity to full-user rotation while this composable is shown, and puts the caller's
 * restoredOrientation back when it leaves. A landscape configuration sets the player state's
 * fullscreen flag, and a portrait one clears it. Later changes to that flag go to
 * FullscreenStateCollector, together with a shared orientation listener that is created once and
 * disabled on dispose.
 */
package com.evtara.media.player.android.fullscreen

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.extensions.findActivity

import kotlinx.coroutines.flow.drop

@SuppressLint("SourceLockedOrientationActivity")
@Composable
public fun FullscreenPlayerOrientation(
    jasperPlayerState: JasperComposePlayerState,
    restoredOrientation: Int
) {
    val activity = LocalContext.current.findActivity()
    // remember keeps one listener across recompositions, so the collector and onDispose act on the
    // same instance.
    val orientationListener = remember {
        FullscreenPlayerOrientationEventListener(
            activity = activity,
            defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        )
    }

    // With a Unit key this runs once when the composable enters and cleans up only when it leaves.
    // The listener is disabled before the orientation is restored so no pending sensor callback
    // overrides restoredOrientation.
    DisposableEffect(Unit) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER

        onDispose {
            orientationListener.disable()
            activity.requestedOrientation = restoredOrientation
        }
    }

    val configuration = LocalConfiguration.current
    val playerView = jasperPlayerState.jasperMobilePlayerView
    if (playerView != null) {
        // This reruns whenever the configuration orientation or the player view changes, and only
        // while a view exists.
        LaunchedEffect(configuration.orientation, playerView) {
            val isFullscreen = configuration.orientation == ORIENTATION_LANDSCAPE
            jasperPlayerState.fullscreen = isFullscreen
        }
    }

    LaunchedEffect(jasperPlayerState) {
        // snapshotFlow emits the current value on start, so without the drop the collector would
        // treat the existing state as a change.
        snapshotFlow { jasperPlayerState.fullscreen }
            .drop(1) // Skip the initial value
            .collect(FullscreenStateCollector(
                activity = activity,
                orientationEventListener = orientationListener
            ))
    }

}
