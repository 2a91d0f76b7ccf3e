/*
 * Maps player events to actions on the full-screen video activity. Playback end, back clicks and
 * an offline-not-resumable error close the activity. Other errors and authentication requests show
 * an error. Hiding the controller also hides the system UI.
 */
package ca.zenvazo.lib.vidi.view

import android.view.View
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.util.launchOnMain
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.lib.vidi.video.VidiErrorType

class FullScreenVideoActivityVidiEventListener(
    private val activity: FullScreenVideoActivity
) : VidiPlayer.EventListener {

    override fun onControllerVisibilityChange(visible: Boolean) {
        // Only hiding acts; showing the controller leaves the system UI as it is.
        if (!visible) {
            activity.launchOnMain {
                activity.hideSystemUI()
            }
        }
    }

    override fun onPlayerError(error: VidiError) {
        // This error type closes the screen instead of showing the error dialog.
        if (error.type == VidiErrorType.OFFLINE_PLAYBACK_NOT_RESUMABLE) {
            activity.finish()
        } else {
            activity.launchOnMain {
                activity.showError(error)
            }
        }
    }

    override fun onVideoAuthenticationRequired() {
        activity.launchOnMain {
            activity.showError(VidiError.AUTHENTICATION_ERROR)
        }
    }

    override fun onVideoPlaybackFinish(position: Int) {
        activity.launchOnMain {
            activity.finish()
        }
    }

    override fun onVideoPlaybackStart(position: Int) {
        val castManager = CastManager.getInstance(activity)
        // A null CastManager counts as not connected, so playback stays here and the progress
        // overlay is hidden.
        if (castManager?.isCastConnected() == true) {
            activity.finish()
        } else {
            activity.launchOnMain {
                activity.progressDialog.visibility = View.GONE
            }
        }
    }

    override fun onBackClicked() {
        activity.launchOnMain {
            activity.finish()
        }
    }
}
