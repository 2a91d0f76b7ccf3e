/*
 * Describes the group screen's view model as a bundle of child view models for a header, a top ad,
 * admin invitations and controls, a search, the poolers list, and loading and error states, plus a
 * flow of snackbar data. By extending both action delegates, one object handles the group actions
 * (join, delete, leave) and each pooler item's request for a remove dialog.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPNavStackItem
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import com.zenvazo.grandpool.viewmodel.search.GPSearchViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface GPGroupViewModel : VMDLifecycleViewModel,
    GPNavStackItem,
    GPGroupViewModelActionsDelegate,
    GPGroupPoolerItemViewModelActionsDelegate {
    companion object {
        const val NAVIGATION_ID_DID_DELETE_GROUP = "navigationIdDidDeleteGroup"
    }

    val header: GPGroupHeaderViewModel
    val topAd: GPAdViewModel
    val adminInvitationsSection: GPSectionViewModel<VMDListViewModel<GPGroupListInvitationViewModel>>
    val adminControlsSection: GPSectionViewModel<GPGroupAdminViewModel>
    val search: GPSearchViewModel
    /**
     * Nested three levels deep: a section wraps a table list, which wraps the list of pooler item
     * view models.
     */
    val poolersSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPGroupPoolerItemViewModel>>>
    val loading: VMDLoadingViewModel
    val error: GPErrorViewModel
    val snackBar: VMDFlow<VMDSnackbarViewData>
}
