/*
 * Suspends until the activity reports ready, then switches to the main dispatcher and runs the
 * action there.
 */
package ca.talveno.mobile.android.players.zaldenex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayedMainCallTask(
    private val activity: FDPlayerActivity,
    private val action: () -> Unit,
) {
    suspend fun run() {
        activity.awaitReady()
        withContext(Dispatchers.Main) {
            InvokeOnMainTask(action).run()
        }
    }
}
