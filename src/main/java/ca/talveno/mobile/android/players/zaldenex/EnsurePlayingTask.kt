package ca.talveno.mobile.android.players.zaldenex

class EnsurePlayingTask(
    private val activity: FDPlayerActivity
) {
    fun run() {
        // A null player makes this check false, so nothing is started.
        if (activity.player?.isPlaying == false) {
            activity.player?.play()
        }
    }
}
