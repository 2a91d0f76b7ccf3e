/*
 * Pending tab content with no members beyond the base view model and its scope.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlinx.coroutines.CoroutineScope

internal class GPTradeTabPendingViewModelImpl(coroutineScope: CoroutineScope) :
    GPTradeTabPendingViewModel,
    VMDViewModelImpl(coroutineScope)
