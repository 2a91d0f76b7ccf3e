package ca.talveno.mobile.android.common.floatingbar

import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton that tracks floating bar visibility across screens.
 *
 * Usage:
 * - FloatingBarManager calls [register] with its bar id to be able to track the visibility of bars.
 */
@Instrumented
object FloatingBarCoordinator {
    /**
     * Maps each bar id to its last reported visibility. The concurrent map lets register,
     * unregister and updates come from any thread without extra locking.
     */
    private val barStates = ConcurrentHashMap<String, Boolean>()
    private val anyBarVisibleState = MutableStateFlow(false)

    /** True when at least one registered floating bar is currently visible. */
    val isAnyBarVisible: StateFlow<Boolean> = anyBarVisibleState.asStateFlow()

    private fun updateAnyBarVisible() {
        // Recomputed from every entry after each change. An empty map yields false.
        anyBarVisibleState.value = barStates.values.any { it }
    }

    fun clear() {
        barStates.clear()
        anyBarVisibleState.value = false
    }

    fun register(barId: String, isVisible: Boolean = false) {
        // Registering an id that already exists overwrites its state instead of adding a second
        // entry.
        barStates[barId] = isVisible
        updateAnyBarVisible()
    }

    fun unregister(barId: String) {
        barStates.remove(barId)
        updateAnyBarVisible()
    }

    fun updateVisibility(barId: String, isVisible: Boolean) {
        barStates[barId] = isVisible
        updateAnyBarVisible()
    }
}
