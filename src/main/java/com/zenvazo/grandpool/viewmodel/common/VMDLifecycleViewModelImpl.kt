package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job

/**
 * A view model told when its view appears and leaves. Each appearance gets a scope of its own,
 * cancelled when the view leaves: the first goes to [onAppear], the later ones to
 * [onAppearSubsequent].
 */
open class VMDLifecycleViewModelImpl(coroutineScope: CoroutineScope) :
    VMDViewModelImpl(coroutineScope), VMDLifecycleViewModel {
    private var appearanceScope: CoroutineScope? = null
    private var appeared = false

    /**
     * The scope of the view's current appearance, null while the view is not shown.
     */
    protected val viewScope: CoroutineScope? get() = appearanceScope

    override fun onAppear() {
        appearanceScope?.cancel()
        val scope = CoroutineScope(coroutineScope.coroutineContext + SupervisorJob(coroutineScope.coroutineContext[Job]))
        appearanceScope = scope
        if (appeared) onAppearSubsequent(scope) else onAppear(scope)
        appeared = true
    }

    override fun onDisappear() {
        appearanceScope?.cancel()
        appearanceScope = null
    }

    open fun onAppear(coroutineScope: CoroutineScope) {}

    open fun onAppearSubsequent(coroutineScope: CoroutineScope) {}
}
