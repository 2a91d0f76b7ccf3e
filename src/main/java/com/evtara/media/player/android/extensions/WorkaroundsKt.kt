package com.evtara.media.player.android.extensions

import android.os.Build
import android.view.View
import androidx.media3.ui.PlayerView
import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.player.android.JasperComposePlayerState

/**
 * A paused ad also counts as paused.
 */
private fun JasperPlayerState.isPlayerPaused() =
    this == JasperPlayerState.PAUSED || this == JasperPlayerState.PAUSED_AD

private fun PlayerView.makeVisible() {
    visibility = View.VISIBLE
}

fun JasperComposePlayerState.workaroundForAndroid14ResizeGlitch() {
    // Only applies on Android 14 while the player is playing or paused
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
        (playerState.isPlaying() || playerState.isPlayerPaused())
    ) {
        // Temporarily hide the player view and make it visible again on the next posted frame
        jasperMobilePlayerView?.playerView?.apply {
            // Stays invisible until the posted runnable runs; nothing happens when there is no
            // player view.
            visibility = View.INVISIBLE
            post { makeVisible() }
        }
    }
}
