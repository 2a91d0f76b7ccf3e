/*
 * Describes a pending invitation row in the home groups list. It exposes group and pooler texts, a
 * request type label, accept and reject buttons, and a loading indicator. The callbacks are vars,
 * so they can be assigned after construction.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

interface GPGroupListInvitationViewModel : GPGroupListElementViewModel {
    val acceptButton: VMDButtonViewModel<VMDTextContent>
    val groupName: VMDTextViewModel
    val loading: VMDLoadingViewModel
    val poolerFullName: VMDTextViewModel
    val poolerThumbnail: VMDTextViewModel
    val rejectButton: VMDButtonViewModel<VMDTextContent>
    val requestType: VMDTextViewModel

    /**
     * Run once the invitation is accepted, or declined; the group's page hides the row with [hide].
     */
    var onAccept: () -> Unit
    var onDecline: () -> Unit

    fun hide()
}
