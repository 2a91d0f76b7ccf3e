/*
 * Represents the pending linking state; it has no members of its own and holds only the coroutine
 * scope given to the base class.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AccountLinkingStatePendingViewModelImpl(
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    AccountLinkingViewModel.StateViewModel.Pending
