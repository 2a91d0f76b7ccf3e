/*
 * Starts the live player, and does nothing when no player is set.
 */
package ca.talveno.mobile.android.players.zaldenex

class PlayTask(private val activity: FDPlayerActivity) {
    fun run() {
        activity.fdLivePlayer?.play()
    }
}
