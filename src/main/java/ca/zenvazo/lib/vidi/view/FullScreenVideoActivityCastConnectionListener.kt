package ca.zenvazo.lib.vidi.view

import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.util.launchOnMain
import sr.e_2

class FullScreenVideoActivityCastConnectionListener(
    private val activity: FullScreenVideoActivity
) : CastConnectionListener {

    /**
     * Any cast connection closes this activity; the finish call goes through launchOnMain rather
     * than running directly.
     */
    override fun onCastConnected(castSession: e_2) {
        launchOnMain(activity) {
            activity.finish()
        }
    }
}
