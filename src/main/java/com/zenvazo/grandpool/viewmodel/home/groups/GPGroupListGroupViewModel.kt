/*
 * Describes a group row in the home groups list, with text and image view models for the name,
 * admin badge and ranking, plus a tap action.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.zenvazo.grandpool.viewmodel.common.VMDColorTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface GPGroupListGroupViewModel : GPGroupListElementViewModel {
    /**
     * Called when the row is selected; the implementation passes the group's id to its navigation
     * callback.
     */
    val actionBlock: () -> Unit
    val adminIcon: VMDImageViewModel
    val adminText: VMDTextViewModel
    val groupName: VMDTextViewModel
    val rank: VMDTextViewModel
    val rankChange: VMDColorTextViewModel
    val rankChangeImage: VMDImageViewModel
    val rankTotal: VMDTextViewModel
}
