/*
 * Builds the flat element list for the groups home. Invitation rows come first, then group rows,
 * then one search row at the end when searchActionEnabled is true. Every invitation row gets the
 * same use case, tracker, page title, refresh callback, scope and snackbar flow.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class GPGroupListViewModelImpl(
    i18N: I18N,
    groupInvitationResponseUseCase: GPGroupInvitationResponseUseCase,
    colorResourceProvider: GPColorResourceProvider,
    analyticsTracker: GPAnalyticsTracker,
    pageTitle: String,
    coroutineScope: CoroutineScope,
    groupsViewData: GPUserGroupsViewData,
    onNavigateToGroup: (Int) -> Unit,
    searchAction: () -> Unit,
    searchActionEnabled: Boolean,
    onInvitationsChanged: () -> Unit,
    snackBar: MutableSharedFlow<VMDSnackbarViewData>
) : GPGroupListViewModel(coroutineScope) {
    /**
     * The list is built once, when the object is constructed. For example, 2 invites and 3 groups
     * with search enabled give 6 elements in that order. Empty inputs with search disabled give an
     * empty list.
     */
    override val elements: List<GPGroupListElementViewModel> = groupsViewData.invites.map {
        GPGroupListInvitationViewModelImpl(
            i18N,
            groupInvitationResponseUseCase,
            analyticsTracker,
            it,
            pageTitle,
            onInvitationsChanged,
            coroutineScope,
            snackBar
        )
    } + groupsViewData.groups.map { GPGroupListGroupViewModelImpl(i18N, colorResourceProvider, coroutineScope, it, onNavigateToGroup) } + if (searchActionEnabled) listOf(GPGroupListSearchViewModelImpl(searchAction = searchAction, coroutineScope = coroutineScope)) else listOf()
}
