/*
 * Suspend wrapper that starts playback on the live player, doing nothing when it is null.
 */
package ca.talveno.mobile.android.players.zaldenex

suspend inline fun FDPlayerActivity.play() {
    fdLivePlayer?.play()
}
