/*
 * Wraps JasperComposeView so that playback follows on-screen visibility. A layout callback sets a
 * visibility flag while the view's bounds have nonzero size. On ON_RESUME, a lifecycle observer
 * resumes playback only while that flag is set. A snapshotFlow of the player state feeds
 * PlayerStateCollector, which on the first PLAYING state pauses a hidden player and sets
 * playbackPending so that this setup runs once. In windowed mode, back presses leave fullscreen
 * first.
 */
@file:JvmName("AutoPlayInViewJasperComposeViewKt")

package com.evtara.media.player.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.articles.utils.LifecycleEffect

@Composable
fun AutoPlayInViewJasperComposeView(
    modifier: Modifier = Modifier,
    playbackRequest: JasperPlaybackRequest?,
    composePlayerState: JasperComposePlayerState,
    backendConfiguration: JasperBackendConfiguration,
    brandConfiguration: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
    isEnabled: Boolean,
    windowed: Boolean = true,
    onBackButtonPressed: () -> Unit = {},
    onSubtitleSettingsClick: () -> Unit = {},
    onViewCreated: (JasperMobilePlayerView) -> Unit = {},
    onViewDisposed: (JasperMobilePlayerView) -> Unit = {},
    onPlayerStateChanged: (JasperPlayerState) -> Unit = {},
) {
    val autoPlayState = composePlayerState
    // Both flags are remembered, so they survive recomposition. visibleFlag starts false, so
    // nothing plays on resume before the first layout pass.
    val visibleFlag = remember { mutableStateOf(false) }
    val playbackPending = remember { mutableStateOf(false) }

    LifecycleEffect { owner, event -> onLifecycleEvent(autoPlayState, visibleFlag, owner, event) }

    // Keyed on the player state holder: a new holder cancels the old collection and starts a new
    // one. playbackPending is kept, because the remember above has no key.
    LaunchedEffect(autoPlayState) {
        // snapshotFlow re-reads playerState after each snapshot change and emits only when the
        // value differs from the last one.
        snapshotFlow { playerStateOf(autoPlayState) }
            .collect(PlayerStateCollector(autoPlayState, playbackPending, visibleFlag))
    }

    JasperComposeView(
        playbackRequest = playbackRequest,
        composePlayerState = autoPlayState,
        backendConfiguration = backendConfiguration,
        setupOnShown = isEnabled,
        modifier = modifier.onGloballyPositioned { updateVisibility(visibleFlag, it) },
        jasperBrandConfiguration = brandConfiguration,
        onNavigateBack = { onFullscreenBackPressed(autoPlayState, windowed, onBackButtonPressed) },
        onPlayerViewCreated = onViewCreated,
        onPlayerViewReset = onViewDisposed,
        onPlayerStateChanged = onPlayerStateChanged,
    )
}

private fun playerStateOf(composePlayerState: JasperComposePlayerState) = composePlayerState.playerState

private fun updateVisibility(
    visibleFlag: MutableState<Boolean>,
    layoutCoordinates: LayoutCoordinates,
) {
    val boundsInRoot: Rect = layoutCoordinates.boundsInRoot()
    // boundsInRoot is clipped to the root, so a view scrolled fully off-screen gives zero height
    // or width. For example, top 300 and bottom 300 counts as hidden, while top 0 and bottom 200
    // counts as showing.
    val showing = (boundsInRoot.bottom - boundsInRoot.top > 0f) &&
        (boundsInRoot.right - boundsInRoot.left > 0f)
    setFlag(visibleFlag, showing)
}

private fun onLifecycleEvent(
    composePlayerState: JasperComposePlayerState,
    visibleFlag: MutableState<Boolean>,
    owner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    // Only ON_RESUME acts. Other events, an unset visibility flag and a player view that is still
    // null are all ignored.
    if (event == Lifecycle.Event.ON_RESUME && isFlagSet(visibleFlag)) composePlayerState.jasperMobilePlayerView?.play()
}

private fun onFullscreenBackPressed(
    composePlayerState: JasperComposePlayerState,
    windowed: Boolean,
    onBackButtonPressed: () -> Unit,
) {
    // In windowed mode the first back press leaves fullscreen. Otherwise, or when not fullscreen,
    // the caller's handler runs.
    if (composePlayerState.fullscreen && windowed) {
        composePlayerState.fullscreen = false
    } else {
        onBackButtonPressed.invoke()
    }
}

internal fun setBooleanState(
    playbackPending: MutableState<Boolean>,
    playing: Boolean,
) {
    playbackPending.value = playing
}

internal fun isFlagSet(visibleFlag: MutableState<Boolean>) = visibleFlag.value

private fun setFlag(visibleFlag: MutableState<Boolean>, visible: Boolean) {
    visibleFlag.value = visible
}

internal fun isPlaybackPending(playbackPending: MutableState<Boolean>) = playbackPending.value
