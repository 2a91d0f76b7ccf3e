package com.evtara.media.player.android

import androidx.compose.runtime.MutableState
import ca.zenvazo.jasper.player.JasperPlayerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * On the first PLAYING state, pauses the player if it is not visible, turns on closed captions
 * and disables overlays and controls.
 */
internal class PlayerStateCollector(
    private val composePlayerState: JasperComposePlayerState,
    private val playbackPending: MutableState<Boolean>,
    private val visibleFlag: MutableState<Boolean>,
) : FlowCollector<JasperPlayerState> {
    override suspend fun emit(value: JasperPlayerState) {
        handlePlayerState(value)
    }

    private suspend fun handlePlayerState(playerState: JasperPlayerState) {
        // Runs at most once: playbackPending is set true after the first PLAYING state, so later
        // PLAYING emissions do nothing.
        if (!isPlaybackPending(playbackPending) && playerState == JasperPlayerState.PLAYING) {
            if (!isFlagSet(visibleFlag)) {
                // A player that starts while off screen is paused right away and waits for
                // ON_RESUME with a visible view.
                composePlayerState.jasperMobilePlayerView?.pause()
            }
            composePlayerState.jasperMobilePlayerView?.setClosedCaptionsActive(true)
            composePlayerState.jasperMobilePlayerView?.setOverlaysAndControlsDisabled(true)
            // Set last so the setup above has already been applied before further states are
            // ignored.
            setBooleanState(playbackPending, true)
        }
    }
}
