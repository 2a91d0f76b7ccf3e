package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.GPGroupInvitation

/**
 * A group's invitations: the ids of the poolers its admin invited, and the requests to answer.
 */
data class GPGroupInvitationsViewData(
    val invitationsSent: List<Int>,
    val invitations: List<GPGroupInviteViewData>,
)

/**
 * An invitation the signed-in pooler answers: as the group's admin (a pooler asked to join) or as
 * the pooler invited. Initials and full name are the other party's.
 */
data class GPGroupInviteViewData(
    val inviteId: Int,
    val groupId: Int,
    val groupName: String,
    val poolerId: Int,
    val isAdmin: Boolean,
    val initials: String,
    val fullName: String,
)

fun List<GPGroupInvitation>.mapInvitationToViewData(poolerId: Int): List<GPGroupInviteViewData> = map {
    val isAdmin = it.group.admin.id == poolerId
    val other = if (isAdmin) it.pooler else it.group.admin
    GPGroupInviteViewData(
        inviteId = it.id,
        groupId = it.group.id,
        groupName = it.group.name,
        poolerId = poolerId,
        isAdmin = isAdmin,
        initials = "${other.firstName.take(1)}${other.lastName.take(1)}",
        fullName = "${other.firstName} ${other.lastName}",
    )
}
