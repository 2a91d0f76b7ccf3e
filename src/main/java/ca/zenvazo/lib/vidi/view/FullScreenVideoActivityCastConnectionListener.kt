/*
 * Reacts to a Cast connection by finishing the full-screen video activity, scheduling the finish
 * through launchOnMain and ignoring the given session.
 */
package ca.zenvazo.lib.vidi.view

import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.util.launchOnMain
import com.google.android.gms.cast.framework.CastSession

class FullScreenVideoActivityCastConnectionListener(
    private val activity: FullScreenVideoActivity
) : CastConnectionListener {

    override fun onCastConnected(castSession: CastSession) {
        activity.launchOnMain {
            activity.finish()
        }
    }
}
