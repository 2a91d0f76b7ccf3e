/*
 * Builds a two-state vertical drag for an article that peeks from below and can be pulled up to
 * fullscreen. rememberPeekingDraggableState owns the anchored state and places PEEKING at the peek
 * height and FULLSCREEN at offset 0. peeking shifts the content by the current offset and routes
 * nested scrolling through PeekingNestedScroll, which rememberPeekingNestedScroll binds to that
 * same state.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.peeking(
    state: AnchoredDraggableState<ArticlePeekingState>,
    nestedScroll: PeekingNestedScroll,
    enabled: Boolean = true
): Modifier = if (enabled) {
    this
        .nestedScroll(nestedScroll)
        .offset {
            IntOffset(
                x = 0,
                y = state.requireOffset().roundToInt()
            )
        }
} else {
    // don't do any offset calculations
    this
}

@Composable
fun rememberPeekingDraggableState(
    peekHeight: Float
): AnchoredDraggableState<ArticlePeekingState> {
    val state = rememberSaveable(saver = AnchoredDraggableState.Saver()) {
        AnchoredDraggableState(ArticlePeekingState.PEEKING)
    }
    // Anchors are reapplied after every successful composition, so a changed peekHeight moves the
    // PEEKING anchor without recreating the saved state.
    SideEffect {
        state.updateAnchors(
            DraggableAnchors {
                ArticlePeekingState.PEEKING at peekHeight
                ArticlePeekingState.FULLSCREEN at 0f
            }
        )
    }
    return state
}

@Composable
fun rememberPeekingNestedScroll(
    state: AnchoredDraggableState<ArticlePeekingState>,
    peekHeight: Float
): PeekingNestedScroll {
    // Keyed only on state, so a new peekHeight alone does not rebuild the nested scroll
    // connection.
    return remember(state) {
        PeekingNestedScroll(state, peekHeight)
    }
}
