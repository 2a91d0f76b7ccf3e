/*
 * Passes a seek position to the debug view's callback, if both exist.
 */
package ca.talveno.mobile.android.players.zaldenex

class DebugSeekNotifyTask(
    private val activity: FDPlayerActivity,
    private val position: Long
) {
    fun run() {
        activity.debugView?.debugPlayerSeekInfo?.invoke(position)
    }
}
