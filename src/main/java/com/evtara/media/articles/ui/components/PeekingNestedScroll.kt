package com.evtara.media.articles.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.evtara.media.articles.extensions.settle
import com.evtara.media.articles.extensions.toVerticalOffset
import com.evtara.media.articles.extensions.toVerticalVelocity
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
class PeekingNestedScroll(
    private val peekingState: AnchoredDraggableState<ArticlePeekingState>,
    private val velocityThresholdPx: Float
) : NestedScrollConnection {

    /**
     * Threshold is passed as a lambda that always returns the value fixed at construction.
     */
    private suspend fun settle(velocity: Float) {
        peekingState.settle(velocity) { velocityThresholdPx }
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        // available.y is the fling velocity left after the inner content consumed its share.
        return when (val velocityY = available.y) {
            0f -> {
                // With no leftover velocity the sheet settles with a tween instead of a
                // velocity-driven animation.
                peekingState.settle(tween())
                Velocity.Zero
            }
            // Scrolling down/up
            else -> {
                // Snap to the collapsed state if scrolling down and the fullscreen state if scrolling up
                val targetState = when {
                    velocityY > 0 -> ArticlePeekingState.PEEKING
                    else -> ArticlePeekingState.FULLSCREEN
                }
                // Returns the velocity the sheet consumed, converted to a vertical Velocity.
                peekingState.animateToWithDecay(targetState, velocityY).toVerticalVelocity()
            }
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val velocityY = available.y
        // Let the sheet take the delta if the scroll is by user input and they're trying to scroll down
        return if (source == NestedScrollSource.UserInput && velocityY > 0) {
            peekingState.dispatchRawDelta(velocityY).toVerticalOffset()
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocityY = available.y
        // requireOffset throws if the anchors have not set an offset yet.
        val currentSheetHeight = peekingState.requireOffset().roundToInt()
        val lowestAnchor = peekingState.anchors.minPosition()
        // Upward flings above the lowest anchor go fully to the sheet; the inner content gets no
        // fling.
        return when {
            // Scrolling up
            velocityY < 0 && currentSheetHeight > lowestAnchor -> {
                settle(velocityY)
                available
            }

            else -> Velocity.Zero
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val velocityY = available.y
        // Let the sheet take the delta if the scroll is by user input and they're trying to scroll up
        return if (source == NestedScrollSource.UserInput && velocityY < 0) {
            peekingState.dispatchRawDelta(velocityY).toVerticalOffset()
        } else {
            Offset.Zero
        }
    }
}
