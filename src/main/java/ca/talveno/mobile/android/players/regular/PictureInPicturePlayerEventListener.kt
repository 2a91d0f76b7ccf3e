/*
 * Finishes the activity it holds once the player reports ENDED and ignores every other state.
 * playerView is a lookup done at call time, so PictureInPictureHelper attaches or detaches this
 * listener on whichever view is current.
 */
package ca.talveno.mobile.android.players.regular

import android.app.Activity

import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PictureInPicturePlayerEventListener(
    val activity: Activity,
    val playerView: () -> JasperMobilePlayerView?
) : JasperPlayerEventListener {
    override fun onPlayerStateChanged(state: JasperPlayerState) {
        if (state == JasperPlayerState.ENDED) {
            activity.finish()
        }
    }
}
