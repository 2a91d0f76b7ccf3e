package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle a view hosted in the composition binds to: resumed while the view is attached to
 * the composition, only created while it is detached (released, or waiting to be reused), so its
 * bindings stop observing until it is attached again.
 */
class LifecycleHook : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    fun attach() {
        registry.currentState = Lifecycle.State.RESUMED
    }

    fun detach() {
        registry.currentState = Lifecycle.State.CREATED
    }
}
