/*
 * Suspend wrapper that passes a channel's group position and its id, as a string, to the live
 * player when one exists.
 */
package ca.talveno.mobile.android.players.zaldenex

import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.GroupDataChannel

suspend inline fun FDPlayerActivity.changePosition(channel: GroupDataChannel) {
    fdLivePlayer?.setPositionChange(channel.groupData.position, channel.channelId.toString())
}
