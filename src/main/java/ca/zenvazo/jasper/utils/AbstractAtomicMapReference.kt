package ca.zenvazo.jasper.utils

import kotlinx.atomicfu.atomic

/**
 *
 * Handles a [Map] based atomic reference.
 *
 */
internal abstract class AbstractAtomicMapReference<T : Any, R : Any> {
    /**
     * The map is never mutated in place; each change swaps in a whole new map, so a map returned
     * by getValue is a snapshot that later changes do not alter.
     */
    private val state = atomic<Map<T, R>>(emptyMap())

    /**
     * Returns the current value of the reference state. This operation is thread-safe and can be called concurrently.
     */
    val value: Map<T, R> get() = state.value

    /**
     * This allows adding, removing or modifying the map state.
     *
     * This operation will retry until it's able to set the state.
     * These retry operations can happen if the map state is modified by another call between the moment
     * the current state is read and the moment the new state is set.
     *
     * @return the new state
     */
    protected fun mutateWhenReady(block: (Map<T, R>) -> Map<T, R>): Map<T, R> {
        val currentState = value
        val newState = block(currentState)
        // compareAndSet succeeds only if the state is still the exact map read above; otherwise
        // the block runs again on the fresh state, so it must be free of side effects.
        return if (state.compareAndSet(currentState, newState)) {
            newState
        } else {
            // Failed to set state, retry
            mutateWhenReady(block)
        }
    }
}
