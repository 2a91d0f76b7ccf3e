/*
 * Suspend wrapper that calls playToNow on the live player, skipped when it is null.
 */
package ca.talveno.mobile.android.players.zaldenex

suspend inline fun FDPlayerActivity.playToNow() {
    fdLivePlayer?.playToNow()
}
