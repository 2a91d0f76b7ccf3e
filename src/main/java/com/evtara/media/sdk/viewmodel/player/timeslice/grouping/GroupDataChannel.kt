/*
 * Pairs a group with the channel id chosen in it.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.grouping

data class GroupDataChannel(
    val groupData: GroupData,
    val channelId: Int
) {
    companion object {
        const val INACTIVE_CHANNEL_ID: Int = -1

        /**
         * Any id of zero or more counts as selected, so INACTIVE_CHANNEL_ID gives false.
         */
        @JvmStatic
        fun isGroupSelected(channelId: Int): Boolean = channelId > -1
    }
}
