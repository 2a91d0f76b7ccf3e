/*
 * Adds swipe-to-dismiss to article content through an AnchoredDraggableState with two anchors:
 * VISIBLE at 0 and HIDDEN at a caller-supplied offset. rememberDismissDraggableState creates and
 * saves that state, refreshes its anchors after each composition and calls onDismiss when it
 * settles on HIDDEN. The dismiss modifier routes nested-scroll deltas to
 * DismissDraggableNestedScroll, shifts content vertically by the state's offset and settles the
 * state when a gesture ends.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

fun Modifier.dismiss(
    coroutineScope: CoroutineScope,
    state: AnchoredDraggableState<ArticleDismissState>,
    nestedScroll: DismissDraggableNestedScroll,
    enabled: Boolean = true,
): Modifier {
    return if (enabled) {
        this
            .onTapGesture {
                // Each finished gesture moves a partly dragged state to an anchor.
                coroutineScope.launchSettle(state)
            }
            .nestedScroll(nestedScroll)
            .offset { state.computeOffset() }
    } else {
        this
    }
}

private fun CoroutineScope.launchSettle(
    state: AnchoredDraggableState<ArticleDismissState>,
) {
    launch {
        // An animation already in progress is left to finish rather than replaced.
        if (!state.isAnimationRunning) {
            state.settle(tween())
        }
    }
}

private fun AnchoredDraggableState<ArticleDismissState>.computeOffset(): IntOffset {
    // requireOffset throws until anchors exist, so the anchors set in
    // rememberDismissDraggableState must be in place before layout.
    return IntOffset(0, requireOffset().roundToInt())
}

// Invokes the callback once every pointer of a gesture has been released.
private fun Modifier.onTapGesture(onTap: () -> Unit): Modifier {
    return pointerInput(Unit) {
        awaitEachGesture {
            awaitFirstDown()
            do {
                val event = awaitPointerEvent()
                // changedToUp ignores consumed changes, so a release a child consumed leaves allUp
                // false while noPointerIsDown is true, ending the gesture without calling onTap.
                val allUp = event.changes.all { change -> change.changedToUp() }
                val noPointerIsDown = event.changes.none { change -> change.pressed }
                if (allUp) {
                    onTap()
                    break
                }
                if (noPointerIsDown) {
                    break
                }
            } while (true)
        }
    }
}

private fun createDraggableState() = AnchoredDraggableState(ArticleDismissState.VISIBLE)

private fun updateAnchors(state: AnchoredDraggableState<ArticleDismissState>, offset: Float) {
    state.updateAnchors(
        DraggableAnchors {
            ArticleDismissState.VISIBLE at 0f
            ArticleDismissState.HIDDEN at offset
        },
    )
}

@Composable
fun rememberDismissDraggableState(
    hiddenOffset: Float,
    onDismiss: () -> Unit,
): AnchoredDraggableState<ArticleDismissState> {
    val density = LocalDensity.current
    // Keying on density rebuilds the state when density changes, and the Saver restores its
    // current anchor value.
    val state = rememberSaveable(density, saver = AnchoredDraggableState.Saver()) {
        createDraggableState()
    }
    // This runs after every successful composition, so a new hiddenOffset moves the HIDDEN anchor.
    SideEffect {
        updateAnchors(state, hiddenOffset)
    }
    // The collector below reads the latest callback without restarting.
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    LaunchedEffect(state) {
        // snapshotFlow emits only changed values, so onDismiss runs once per arrival at HIDDEN,
        // including a state restored as HIDDEN.
        snapshotFlow { state.settledValue }
            .collect {
                if (it == ArticleDismissState.HIDDEN) {
                    currentOnDismiss.value()
                }
            }
    }
    return state
}

@Composable
fun rememberDismissNestedScroll(
    state: AnchoredDraggableState<ArticleDismissState>,
    fromTop: Boolean,
    offsetThreshold: Float,
    velocityThreshold: Float,
) = remember(state, fromTop, offsetThreshold, velocityThreshold) {
    // A new instance is built only when one of the four keys changes.
    DismissDraggableNestedScroll(
        state,
        fromTop,
        offsetThreshold,
        velocityThreshold,
    )
}
