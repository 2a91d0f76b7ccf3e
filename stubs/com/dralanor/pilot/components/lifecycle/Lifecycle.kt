// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components.lifecycle

import com.dralanor.pilot.viewmodel.PilotViewModel
import kotlinx.coroutines.CoroutineScope

/** Told when its view comes on screen (with a scope that ends when it leaves) and when it leaves. */
interface PilotAppearanceLifecycle {
    fun onAppear(coroutineScope: CoroutineScope)
    fun onDisappear()
}

/** Does nothing on either; for classes that override only what they need. */
open class PilotAppearanceLifecycleImpl : PilotAppearanceLifecycle {
    override fun onAppear(coroutineScope: CoroutineScope) {}
    override fun onDisappear() {}
}

abstract class PilotAppearanceLifecycleViewModel : PilotViewModel(), PilotAppearanceLifecycle {
    private var appeared = false

    /** The first time, [onAppearFirst] runs before the rest of the overriding onAppear. */
    override fun onAppear(coroutineScope: CoroutineScope) {
        if (!appeared) {
            appeared = true
            onAppearFirst()
        }
    }

    override fun onDisappear() {}

    /** The view comes on screen for the first time. */
    open fun onAppearFirst() {}
}
