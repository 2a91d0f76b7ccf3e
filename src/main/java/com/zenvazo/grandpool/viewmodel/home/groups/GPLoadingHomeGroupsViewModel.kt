/*
 * Groups home state used while loading. It adds nothing to the base view model.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class GPLoadingHomeGroupsViewModel(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), GPHomeGroupsViewModel
