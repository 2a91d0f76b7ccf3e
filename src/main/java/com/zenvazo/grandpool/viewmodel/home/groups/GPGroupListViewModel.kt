/*
 * Groups home state that shows a list of group-list elements, with invitations, groups and search
 * rows mixed in one list.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import kotlinx.coroutines.CoroutineScope

abstract class GPGroupListViewModel(coroutineScope: CoroutineScope): VMDListViewModel<GPGroupListElementViewModel>(coroutineScope),
    GPHomeGroupsViewModel
