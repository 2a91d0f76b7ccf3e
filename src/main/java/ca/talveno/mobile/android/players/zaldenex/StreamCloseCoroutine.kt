/*
 * Suspend wrapper that logs, then closes the stream on the activity's player when present.
 */
package ca.talveno.mobile.android.players.zaldenex

suspend inline fun FDPlayerActivity.streamClose() {
    log("Coroutine streamClose")
    player?.streamClose()
}
