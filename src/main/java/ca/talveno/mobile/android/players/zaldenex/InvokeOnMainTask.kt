/*
 * Runs the given action on whatever thread calls run.
 */
package ca.talveno.mobile.android.players.zaldenex

class InvokeOnMainTask(private val action: () -> Unit) {
    fun run() {
        action.invoke()
    }
}
