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
    override fun onAppear(coroutineScope: CoroutineScope) {}
    override fun onDisappear() {}
}
