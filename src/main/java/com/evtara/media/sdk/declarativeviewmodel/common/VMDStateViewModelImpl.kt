/*
 * Holds fixed success, pending and error view models, each null by default, and treats two
 * instances as equal when all three slots are equal.
 */
package com.evtara.media.sdk.declarativeviewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class VMDStateViewModelImpl<SUCCESS : VMDViewModel, PENDING : VMDViewModel, ERROR : VMDViewModel>(
    override val success: SUCCESS? = null,
    override val pending: PENDING? = null,
    override val error: ERROR? = null,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope),
    VMDStateViewModel<SUCCESS, PENDING, ERROR> {

    override fun equals(other: Any?) = when {
        this === other -> true
        // The cast below relies on this branch having returned false for null and for every other
        // class.
        other?.javaClass != VMDStateViewModelImpl::class.java -> false
        success != (other as VMDStateViewModelImpl<*, *, *>).success -> false
        pending != other.pending -> false
        error != other.error -> false
        else -> true
    }

    /**
     * A null slot adds 0, so an instance with all three slots null hashes to 0.
     */
    override fun hashCode() = (success.hashCode() * 31 +
        pending.hashCode()) * 31 +
        error.hashCode()
}
