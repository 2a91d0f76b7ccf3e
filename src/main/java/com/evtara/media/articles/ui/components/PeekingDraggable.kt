/*
 * Lets article content be dragged between a fullscreen position at offset 0 and a peeking position
 * at a given pixel offset. The saved drag state feeds a nested-scroll handler, and the modifier
 * applies the state's offset as a vertical shift.
 */
package com.evtara.media.articles.ui.components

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

@Composable
fun rememberPeekingDraggableState(
    initialOffset: Float,
): AnchoredDraggableState<ArticlePeekingState> {
    // The state starts with only the FULLSCREEN anchor, so it has a valid offset before the
    // peeking distance is applied.
    val state = rememberSaveable(
        saver = AnchoredDraggableState.Saver(),
        init = {
            AnchoredDraggableState(
                initialValue = ArticlePeekingState.FULLSCREEN,
                anchors = DraggableAnchors {
                    ArticlePeekingState.FULLSCREEN at 0f // px
                }
            )
        }
    )

    // This runs after every composition, so a new initialOffset moves PEEKING. For example, 600f
    // places it 600 px below fullscreen.
    SideEffect {
        state.updateAnchors(
            DraggableAnchors {
                ArticlePeekingState.FULLSCREEN at 0f
                ArticlePeekingState.PEEKING at initialOffset
            }
        )
    }
    return state
}

@Composable
fun rememberPeekingNestedScroll(
    state: AnchoredDraggableState<ArticlePeekingState>,
    velocityThresholdPx: Float,
): PeekingNestedScroll {
    // Only state is a key, so a changed velocityThresholdPx alone keeps the old handler.
    return remember(state) {
        PeekingNestedScroll(state, velocityThresholdPx)
    }
}

fun Modifier.peeking(
    state: AnchoredDraggableState<ArticlePeekingState>,
    nestedScroll: PeekingNestedScroll,
    enabled: Boolean = true
): Modifier = if (enabled) {
    // The offset lambda is read during placement, so dragging moves the content without
    // recomposing.
    this.nestedScroll(nestedScroll)
        .offset { IntOffset(0, state.requireOffset().roundToInt()) }
} else {
    this
}
