/*
 * Feeds scroll and fling input a child scrollable leaves over, or should give up, into an
 * AnchoredDraggableState, then settles that state. With fromTop true, downward scroll the child
 * leaves over pulls the state and upward scroll moves it back before the child sees it; with
 * fromTop false the directions swap. Flings settle the state only while its offset is away from
 * the matching end anchor.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.evtara.media.articles.extensions.dispatchWithResistance
import com.evtara.media.articles.extensions.settle
import com.evtara.media.articles.extensions.toVerticalOffset
import kotlin.math.roundToInt

/**
 * Factor handed to dispatchWithResistance with every drag delta in both scroll callbacks.
 */
private const val DRAG_RESISTANCE = 0.3f

class DismissDraggableNestedScroll(
    private val state: AnchoredDraggableState<ArticleDismissState>,
    private val fromTop: Boolean,
    private val dismissThresholdPx: Float,
    private val velocityThresholdPx: Float
) : NestedScrollConnection {

    /**
     * Runs after the child has flung: a fling in the pulling direction, or with zero velocity,
     * settles the state while it is off its end anchor. For fromTop, offset 120 with min anchor 0
     * and velocity 0 settles and consumes all.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val velocity = available.y
        // requireOffset throws if the state has no offset yet; rounding makes 0.4px past an anchor
        // at 0 count as resting on it.
        val offset = state.requireOffset().roundToInt()

        val shouldOpen = when {
            // From top: non-negative velocity while past the min anchor
            fromTop -> velocity >= 0f && offset > state.anchors.minPosition()
            // From bottom: non-positive velocity while before the max anchor
            else -> velocity <= 0f && offset < state.anchors.maxPosition()
        }

        if (shouldOpen) {
            settle(velocity)
            // Consuming all leftover velocity keeps ancestors from flinging as well.
            return available
        }

        return Velocity.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val verticalOffset = available.y

        // Fling-driven scrolls are ignored here, so only the fling callbacks decide where the
        // state ends up.
        if (source == NestedScrollSource.UserInput) {
            when {
                // From bottom: leftover upward scroll drags the state
                !fromTop && verticalOffset < 0f -> {
                    return state.dispatchWithResistance(
                        verticalOffset,
                        DRAG_RESISTANCE
                    ).toVerticalOffset()
                }

                // From top: leftover downward scroll drags the state
                fromTop && verticalOffset > 0f -> {
                    return state.dispatchWithResistance(
                        verticalOffset,
                        DRAG_RESISTANCE
                    ).toVerticalOffset()
                }
            }
        }

        return Offset.Zero
    }

    /**
     * Runs before the child flings: a release against the pulling direction settles the state
     * first and takes all velocity, so the child does not also fling.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocity = available.y
        val offset = state.requireOffset().roundToInt()

        val shouldScroll = when {
            // From top: upward release (negative velocity) while past the min anchor
            fromTop -> velocity < 0f && offset > state.anchors.minPosition()
            // From bottom: downward release (positive velocity) while before the max anchor
            else -> velocity > 0f && offset < state.anchors.maxPosition()
        }

        if (shouldScroll) {
            settle(velocity)
            return available
        }

        return Velocity.Zero
    }

    /**
     * Scroll opposite to the pulling direction reaches the state before the child, so a partly
     * pulled state moves back before the content scrolls.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val verticalOffset = available.y

        if (source == NestedScrollSource.UserInput) {
            when {
                // From bottom: downward scroll drags the state first
                !fromTop && verticalOffset > 0f -> {
                    return state.dispatchWithResistance(
                        verticalOffset,
                        DRAG_RESISTANCE
                    ).toVerticalOffset()
                }

                // From top: upward scroll drags the state first
                fromTop && verticalOffset < 0f -> {
                    return state.dispatchWithResistance(
                        verticalOffset,
                        DRAG_RESISTANCE
                    ).toVerticalOffset()
                }
            }
        }

        return Offset.Zero
    }

    private suspend fun settle(velocity: Float) {
        state.settle(
            velocity,
            { dismissThresholdPx },
            { velocityThresholdPx }
        )
    }
}
