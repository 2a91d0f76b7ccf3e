/*
 * Implements the pending marker with no state of its own and simply passes the coroutine scope on
 * to VMDViewModelImpl.
 */
package com.evtara.media.sdk.viewmodel.common.impl

import com.evtara.media.sdk.viewmodel.common.GenericPendingViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class GenericPendingViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), GenericPendingViewModel
