/*
 * Wraps JasperComposeView so playback follows the view's position in the window and the host
 * lifecycle. A layout callback writes an in-view flag into Compose state. A snapshotFlow collector
 * turns changes of that flag into start or stop calls on the remembered player state. Lifecycle
 * pause stops playback, and resume restarts it only while the view is in view.
 */
package com.evtara.media.player.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.Lifecycle
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.utils.ui.LifecycleEffect

@Composable
fun AutoPlayInViewJasperComposeView(
    modifier: Modifier = Modifier,
    playbackRequest: JasperPlaybackRequest?,
    composeState: JasperComposePlayerState,
    configuration: JasperBackendConfiguration,
    brandConfiguration: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
    autoPlay: Boolean,
    muted: Boolean = true,
    onPlaybackRequested: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onPlayerCreated: (JasperMobilePlayerView) -> Unit = {},
    onPlayerReady: (JasperMobilePlayerView) -> Unit = {},
    onStateChanged: (JasperPlayerState) -> Unit = {},
) {
    val state = rememberJasperPlayerState()
    // Written by the layout callback; it starts false, so nothing plays before the first
    // positioning pass.
    var isInView by remember { mutableStateOf(false) }
    // Records the flag value last acted on by the collector, so start or stop is issued only when
    // visibility actually flips.
    var isPlayingInView by remember { mutableStateOf(false) }

    LifecycleEffect { _, event ->
        when (event) {
            // Resume uses the last measured position, so a view scrolled away while paused stays
            // stopped.
            Lifecycle.Event.ON_RESUME -> if (isInView) state.start()
            Lifecycle.Event.ON_PAUSE -> state.stop()
            else -> Unit
        }
    }

    // Starts or stops playback whenever the view enters or leaves the window
    LaunchedEffect(state) {
        // The collector runs for as long as the same player state is remembered; each new flag
        // value reaches the comparison below.
        snapshotFlow { isInView }.collect { inView ->
            if (inView != isPlayingInView) {
                if (inView) state.start() else state.stop()
                isPlayingInView = inView
            }
        }
    }

    // In view means the bottom edge is at or below the window top: bottom 0 counts, bottom -1
    // (scrolled fully above) does not. The lower edge is never checked. Before onPlaybackRequested
    // is forwarded, the muted flag is reapplied to the player.
    JasperComposeView(
        playbackRequest = playbackRequest,
        jasperPlayerState = state,
        backendConfiguration = configuration,
        autoPlay = autoPlay,
        brandConfiguration = brandConfiguration,
        modifier = modifier.onGloballyPositioned { coordinates ->
            isInView = coordinates.boundsInWindow().bottom >= 0
        },
        muted = muted,
        onPlaybackRequested = {
            if (muted) state.mute() else state.unmute()
            onPlaybackRequested()
        },
        onDismiss = onDismiss,
        onPlayerCreated = onPlayerCreated,
        onPlayerReady = onPlayerReady,
        onStateChanged = onStateChanged,
    )
}
