package com.zenvazo.grandpool.usecase.viewdata

/**
 * Where the user stands with a group: a member (maybe its administrator) or not (maybe with a
 * request to join sent); NotSet until known. [isPrivate]: the group is private (not known: no).
 */
sealed class GPGroupStatus {
    open val isPrivate: Boolean get() = false

    data object NotSet : GPGroupStatus()

    data class Member(override val isPrivate: Boolean, val isAdministrator: Boolean) : GPGroupStatus()

    data class NotMember(override val isPrivate: Boolean, val requestSent: Boolean) : GPGroupStatus()
}
