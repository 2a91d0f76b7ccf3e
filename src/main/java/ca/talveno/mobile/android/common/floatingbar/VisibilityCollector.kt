package ca.talveno.mobile.android.common.floatingbar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects visibility state changes from a [ca.talveno.mobile.android.common.floatingbar.FloatingBarManager]'s ViewModel and notifies
 * the [FloatingBarCoordinator].
 */
internal class VisibilityCollector(private val manager: FloatingBarManager<*>) : FlowCollector<Boolean> {
    /**
     * Forwards every emitted value to the coordinator under this manager's bar id.
     */
    override suspend fun emit(value: Boolean) {
        onVisibilityChanged(value)
    }

    suspend fun onVisibilityChanged(visible: Boolean) {
        FloatingBarCoordinator.updateVisibility(manager.barId, visible)
    }
}
