package com.zenvazo.grandpool.usecase.viewdata

/**
 * Where the user stands with a group: a member (maybe its administrator) or not (maybe with a
 * request to join sent); NotSet until known.
 */
sealed class GPGroupStatus {
    data object NotSet : GPGroupStatus()

    data class Member(val isPrivate: Boolean, val isAdministrator: Boolean) : GPGroupStatus()

    data class NotMember(val isPrivate: Boolean, val requestSent: Boolean) : GPGroupStatus()
}
