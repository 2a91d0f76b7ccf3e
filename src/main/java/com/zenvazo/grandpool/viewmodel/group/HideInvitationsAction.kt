/*
 * Marks the request type and the group name of every given invitation view model as hidden.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel

internal class HideInvitationsAction {
    suspend operator fun invoke(invitations: List<GPGroupListInvitationViewModel>) {
        invitations.forEach {
            it.requestType.isHidden = true
            it.groupName.isHidden = true
        }
    }
}
