/*
 * Builds the list of camera groups and the default group id from either source format. V3 parses
 * its default id string, and V4 takes the id of the first group flagged as default. Both fall back
 * to DEFAULT_GROUP_ID_NONE.
 */
package com.evtara.media.sdk.model.zaldenex

import com.evtara.media.sdk.model.zaldenex.v3.FDV3GroupInfo
import com.evtara.media.sdk.model.zaldenex.v4.FDV4StreamData

data class FDCameraGroupInfo(val groups: List<FDCameraGroup>, val defaultGroupId: Int) {
    constructor(groupInfo: FDV3GroupInfo) : this(
        groups = groupInfo.groups.map { FDCameraGroup(it) },
        defaultGroupId = groupInfo.defaultGroupId.toIntOrNull() ?: FDCameraGroup.DEFAULT_GROUP_ID_NONE
    )

    constructor(streamData: FDV4StreamData) : this(
        groups = streamData.cameraGroupList.map { group ->
            FDCameraGroup(
                group
            )
        },
        defaultGroupId = streamData.cameraGroupList.find { group -> group.isDefaultGroup }?.id
            ?: FDCameraGroup.DEFAULT_GROUP_ID_NONE
    )
}
