/*
 * Group admin view model with no members of its own; it only joins the base implementation and the
 * interface.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlinx.coroutines.CoroutineScope

class GPLoadingGroupAdminControlsViewModel(coroutineScope: CoroutineScope) :
    VMDViewModelImpl(coroutineScope),
    GPGroupAdminViewModel
