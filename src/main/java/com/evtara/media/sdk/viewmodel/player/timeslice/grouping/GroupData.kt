/*
 * Holds one camera group's channels and default channel. The lookups scan the list in order, so
 * the first match wins and a missing channel gives null.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.grouping

import com.evtara.media.sdk.model.zaldenex.FDChannel

data class GroupData(
    val id: Int,
    val name: String,
    val position: String,
    val type: ViewGroupType,
    val defaultChannel: FDChannel,
    val channelList: List<FDChannel> = listOf()
) {
    companion object {
        fun disabledGroupData(id: Int) = GroupData(id, "", "", ViewGroupType.UNKNOWN, FDChannel.disabledChannel())
    }
    fun getChannelId(channelIndex: Int): Int? = channelList.firstOrNull { it.index == channelIndex }?.id
    fun getChannelIndex(channelId: Int): Int? = channelList.firstOrNull { it.id == channelId }?.index
    /**
     * Gives the channel's place in the list, not its index field. For example, a list with indexes
     * [4, 9] maps 9 to 1.
     */
    fun getChannelPosition(channelIndex: Int): Int? = channelList.indexOfFirst { it.index == channelIndex }.takeIf { it != -1 }
    fun isChannelInGroup(channelIndex: Int): Boolean = getChannelPosition(channelIndex) != null
    fun toDefaultGroupDataChannel() = GroupDataChannel(this, defaultChannel.id)
}
