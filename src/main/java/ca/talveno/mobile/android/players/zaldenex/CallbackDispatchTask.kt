/*
 * Routes a callback: code 2400 calls playToNow on the live player, and every other code is
 * reported.
 */
package ca.talveno.mobile.android.players.zaldenex

class CallbackDispatchTask(
    private val code: Int,
    private val activity: FDPlayerActivity,
    private val message: String
) {
    fun run() {
        if (code == 2400) {
            activity.fdLivePlayer?.playToNow()
        } else {
            activity.reportError(code, message)
        }
    }
}
