package com.evtara.media.articles.ui.components

import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.player.android.JasperComposePlayerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the player in the scope, keyed on its state, so the scope's pauseAll reaches it. A player
 * that starts playing pauses every other entry of the scope; a destroyed player leaves it.
 */
internal class PlayerStateCollector(
    private val scope: PauseableScope,
    private val composePlayerState: JasperComposePlayerState,
) : FlowCollector<JasperPlayerState> {
    private val pauseable = object : Pauseable {
        override fun pause() {
            composePlayerState.jasperMobilePlayerView?.pause()
        }
    }

    override suspend fun emit(value: JasperPlayerState) {
        if (value == JasperPlayerState.DESTROYED) {
            scope.remove(composePlayerState)
            return
        }
        scope.add(composePlayerState, pauseable)
        if (value.isPlaying()) {
            scope.pauseAll(except = composePlayerState)
        }
    }
}
