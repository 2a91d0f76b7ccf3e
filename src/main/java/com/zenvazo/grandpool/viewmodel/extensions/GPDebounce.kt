/*
 * Wraps a button's action so that a press runs the block only when at least `delay` milliseconds
 * have passed since the last run. The last-run time lives in a GPDebounceState, so buttons given
 * the same state object share one debounce window.
 */
package com.zenvazo.grandpool.viewmodel.extensions

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import kotlin.time.Clock

fun VMDButtonViewModelImpl<*>.setDebouncedAction(
    delay: Long,
    debounceState: GPDebounceState = GPDebounceState(),
    actionBlock: () -> Unit
) {
    val debouncedAction = createDebouncedAction(
        delay,
        debounceState,
        actionBlock
    )
    this.setAction(debouncedAction)
}

private fun createDebouncedAction(
    delay: Long,
    debounceState: GPDebounceState,
    actionBlock: () -> Unit
): () -> Unit {
    return {
        runIfDelayElapsed(debounceState, delay, actionBlock)
    }
}

private fun runIfDelayElapsed(
    debounceState: GPDebounceState,
    delay: Long,
    actionBlock: () -> Unit
) {
    val now = Clock.System.now()
    val currentTime = now.toEpochMilliseconds()
    if (currentTime - debounceState.lastActionTimeMs >= delay) {
        actionBlock()
        // The time is read again after the block returns, so the window starts when the previous
        // run ends. A long block therefore does not use up the delay.
        debounceState.lastActionTimeMs = Clock.System.now().toEpochMilliseconds()
    }
}
