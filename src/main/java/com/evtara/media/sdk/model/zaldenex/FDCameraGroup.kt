/*
 * Turns camera groups from two source formats into one shape, then into GroupData for the grouping
 * layer. V3 input carries ids as strings and drops what will not parse, while V4 input is already
 * numeric. Both constructors take the view type from the lowercased group name and fall back to
 * the disabled channel when no default is usable. The stored version only changes the group name
 * that toGroupData passes on.
 */
package com.evtara.media.sdk.model.zaldenex

import com.evtara.media.sdk.model.zaldenex.v3.FDV3Group
import com.evtara.media.sdk.model.zaldenex.v4.FDV4Group
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.GroupData
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.GroupDataChannel
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.ViewGroupType

data class FDCameraGroup constructor(
    private val version: FDCameraGroupVersion,
    val id: Int,
    val name: String,
    val channelList: List<FDChannel>,
    val defaultChannel: FDChannel,
    val type: ViewGroupType,
    val isExtra: Boolean
) {
    /**
     * An unparsable group id becomes DEFAULT_GROUP_ID_NONE. A default channel with a non-numeric
     * id or index becomes the disabled channel, so id "7" with index "x" gives (-1, -1).
     */
    constructor(group: FDV3Group) : this(
        version = FDCameraGroupVersion.V3,
        id = group.id.toIntOrNull() ?: DEFAULT_GROUP_ID_NONE,
        name = group.name,
        // Subchannels whose id or index is not numeric are skipped
        channelList = group.subchannels.mapNotNull { fdv3Subchannel ->
            when (val id = fdv3Subchannel.id.toIntOrNull()) {
                null -> null
                else -> when (val index = fdv3Subchannel.index.toIntOrNull()) {
                    null -> null
                    else -> FDChannel(id = id, index = index)
                }
            }
        },
        defaultChannel = group.defaultChannel?.let { fdv3Subchannel ->
            when (val id = fdv3Subchannel.id.toIntOrNull()) {
                null -> null
                else -> when (val index = fdv3Subchannel.index.toIntOrNull()) {
                    null -> null
                    else -> FDChannel(id = id, index = index)
                }
            }
        } ?: FDChannel.disabledChannel(),
        type = when (group.name.lowercase()) {
            "left" -> ViewGroupType.LEFT
            "right" -> ViewGroupType.RIGHT
            "birdview" -> ViewGroupType.BIRDVIEW
            else -> ViewGroupType.UNKNOWN
        },
        isExtra = group.isExtra,
    )

    /**
     * V4 channels have no separate index, so each id is reused as its index. A default of -1 means
     * none and maps to the disabled channel.
     */
    constructor(group: FDV4Group) : this(
        version = FDCameraGroupVersion.V4,
        id = group.id,
        name = group.name,
        channelList = group.channelList.map { id ->
            FDChannel(id = id, index = id)
        },
        defaultChannel = if (group.defaultChannel != -1) {
            FDChannel(
                id = group.defaultChannel,
                index = group.defaultChannel
            )
        } else {
            FDChannel.disabledChannel()
        },
        type = when (group.name.lowercase()) {
            "mainviewa" -> ViewGroupType.LEFT
            "mainviewb" -> ViewGroupType.RIGHT
            "birdviewa" -> ViewGroupType.BIRDVIEW
            "birdview" -> ViewGroupType.BIRDVIEW
            else -> ViewGroupType.UNKNOWN
        },
        isExtra = group.isExtra
    )

    /**
     * Goes through toGroupData, so the version-dependent group name also applies here.
     */
    fun toDefaultGroupDataChannel(): GroupDataChannel = toGroupData().toDefaultGroupDataChannel()

    fun toGroupData(): GroupData {
        // V3 groups are named by their numeric id, so id 3 gives "3"; V4 groups keep their own
        // name.
        val groupName = when (version) {
            FDCameraGroupVersion.V3 -> "$id"
            FDCameraGroupVersion.V4 -> name
        }
        return GroupData(id, name, groupName, type, defaultChannel, channelList)
    }

    companion object {
        const val DEFAULT_GROUP_ID_NONE = -1
    }
}
