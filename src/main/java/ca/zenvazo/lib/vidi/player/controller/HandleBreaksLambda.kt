/*
 * Works out which break type applies at the current playback position and, when one does, sends
 * message 17 to the controller's visibility handler with the type and, if controls are visible, a
 * control-state flag.
 */
package ca.zenvazo.lib.vidi.player.controller

import android.os.Bundle

import ca.zenvazo.lib.vidi.player.metadata.BreakHandler
import ca.zenvazo.lib.vidi.player.state.PlayerState

import kotlinx.coroutines.d1_2
import kotlinx.coroutines.withContext

/**
 *  Reads the playback position on the main dispatcher, then resolves the current break type on a worker thread
 */
internal suspend fun handleBreaksLambda(breakHandler: BreakHandler, impl: VideoPlayerControllerImpl, isControlVisible: Boolean) {
    val playbackPosition = withContext(d1_2.c()) {
        impl.exoPlayerView.playbackPosition
    }
    // A plain thread is started on each call, and the suspend function returns without waiting for
    // it.
    Thread(Runnable {
            // Controls count as visible for the lookup only when the player is not paused.
            val currentBreakType = breakHandler.getCurrentBreakType(playbackPosition, impl.isInfoOrLoeDisplayed, isControlVisible && impl.playerState != PlayerState.PAUSE)
            // A null break type sends nothing.
            if (currentBreakType != null) {
                val breakType = currentBreakType.toInt()
                val breakBundle = Bundle()
                breakBundle.putInt("break_type", breakType)
                if(isControlVisible) {
                    breakBundle.putInt("player_control_state", 1)
                }
                impl.sendMsgToVisibilityHandler(17, breakBundle)
            }
        }).start()
}
