package ca.talveno.mobile.android.players.zaldenex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeekTask(
    private val activity: FDPlayerActivity,
    private val position: Int
) {
    suspend fun run() {
        val seekPosition = position.toLong()
        // Report the seek to the debug overlay on the main thread before seeking
        withContext(Dispatchers.Main) {
            DebugSeekNotifyTask(activity, seekPosition).run()
        }
        // Runs back on the caller's dispatcher after the notify finishes; no player means no seek.
        activity.fdLivePlayer?.seek(seekPosition)
    }
}
