@file:JvmName("MainScopeKt")

package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.coroutines.cancel

// Creates a MainScope that is cancelled together with this CancellableManager
fun CancellableManager.createMainScope(): MainScope {
    val scope = MainScope()
    // Cancelling the manager cancels the scope and every coroutine in it.
    add { scope.cancel() }
    return scope
}
