/*
 * Lifecycle hook that hands a play request to the full-screen video activity once it resumes. On
 * the first resume of a FullScreenVideoActivity after registration, it attaches the player,
 * rebuilds the request with that activity, starts playback and unregisters itself, so later
 * resumes trigger nothing.
 */
package ca.zenvazo.lib.vidi

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.view.FullScreenVideoActivity

internal class PlayVideoActivityCallback(
    private val application: Application,
    private val player: VidiPlayer,
    private val playRequest: PlayRequest
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (activity is FullScreenVideoActivity) {
            activity.vidiPlayer = player

            // The copy keeps the original request's last playback position and swaps in the
            // resumed activity.
            val newPlayRequest = playRequest.buildUpon()
                .setLastPlaybackPosition(playRequest.lastPlaybackPosition)
                .setActivity(activity)
                .build()

            player.playVideo(newPlayRequest)
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) { }
}
