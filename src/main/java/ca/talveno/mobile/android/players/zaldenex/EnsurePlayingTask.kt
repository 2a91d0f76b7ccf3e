/*
 * Starts playback only when a player exists and reports it is not playing.
 */
package ca.talveno.mobile.android.players.zaldenex

class EnsurePlayingTask(
    private val activity: FDPlayerActivity
) {
    fun run() {
        if (activity.fdLivePlayer?.isPlaying == false) {
            activity.fdLivePlayer?.play()
        }
    }
}
