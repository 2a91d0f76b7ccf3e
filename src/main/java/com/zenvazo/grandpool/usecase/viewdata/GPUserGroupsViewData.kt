package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.group.GPGroup

/**
 * The groups of the signed-in pooler, as his home and standings tabs list them, with the group
 * invitations he has to answer (none where a tab lists only groups).
 */
data class GPUserGroupsViewData(
    val groups: List<GPHomeGroupViewData>,
    val invites: List<GPGroupInviteViewData> = emptyList(),
) {
    fun isEmpty() = groups.isEmpty() && invites.isEmpty()
}

/**
 * A group of the list: its rank among groups (null while not ranked) and whether the pooler is
 * its admin.
 */
data class GPHomeGroupViewData(
    val id: Int,
    val name: String,
    val isAdmin: Boolean,
    val rank: Int?,
    val rankTotal: Int?,
    val rankChange: ChangingRankViewData?,
)

fun List<GPGroup>.mapGroupToViewData(poolerId: Int): List<GPHomeGroupViewData> = map { group ->
    GPHomeGroupViewData(
        id = group.id,
        name = group.name,
        isAdmin = group.admin.id == poolerId,
        rank = group.standing?.rank?.takeIf { it > 0 },
        rankTotal = group.standing?.rankTotal?.takeIf { it > 0 },
        rankChange = group.standing?.rankChange?.takeIf { it != 0 }?.let { ChangingRankViewData(it) },
    )
}
