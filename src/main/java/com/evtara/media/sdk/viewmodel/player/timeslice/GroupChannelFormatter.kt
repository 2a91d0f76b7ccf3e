package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.GroupDataChannel

/**
 * Helper function to format a GroupDataChannel as its group id and camera id.
 */
private fun formatGroupChannel(groupChannel: GroupDataChannel): String {
    // Output has the form "group:<groupData.id>, camera:<channelId>".
    return "group:${groupChannel.groupData.id}, camera:${groupChannel.channelId}"
}
