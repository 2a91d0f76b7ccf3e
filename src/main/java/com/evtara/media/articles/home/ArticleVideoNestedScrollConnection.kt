package com.evtara.media.articles.home

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.evtara.media.articles.extensions.toVerticalOffset
import com.evtara.media.articles.extensions.toVerticalVelocity

/**
 * Creates a [NestedScrollConnection] that manages the interaction between the
 * mini-player animation state and the underlying content scroll state.
 *
 * This connection handles complex scroll transitions like:
 * - Expanding/Collapsing the mini-player based on user drag.
 * - Handing off scroll delta to the content [articleScrollState] only after the
 *   player has reached a fully expanded state.
 */
@Composable
fun rememberVideoNestedScrollConnection(
    anchoredDraggableState: AnchoredDraggableState<MiniPlayerState>,
    articleScrollState: ScrollState,
    isDisabled: Boolean
): NestedScrollConnection {
    // Rebuilt when isDisabled or articleScrollState changes, so the captured isDisabled value
    // stays current.
    return remember(isDisabled, articleScrollState) {
        object : NestedScrollConnection {
            /**
             * Intercepts scroll signals before the child (content) consumes them.
             * Used to prioritize the mini-player's collapse state while scrolling up.
             */
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // While disabled, every pre-scroll delta passes straight to the content.
                val canConsume = !isDisabled
                if (!canConsume) return Offset.Zero

                val scrollDelta = available.y

                // Logic: while the user scrolls up, the player "swallows" the delta
                // before the content gets to scroll.
                val scrollingUp = scrollDelta < 0.0f
                // Only direct drags are taken here; deltas from other sources reach the content
                // first and are settled in the fling callbacks.
                val fromUserInput = source == NestedScrollSource.UserInput

                return if (scrollingUp && fromUserInput) {
                    // dispatchRawDelta returns only what the player absorbed, so the content gets
                    // the rest: -30 available with 10 px left before the player's bound consumes
                    // -10 and leaves -20.
                    anchoredDraggableState.dispatchRawDelta(scrollDelta).toVerticalOffset()
                } else {
                    val contentOffset = Offset.Zero
                    return contentOffset
                }
            }

            /**
             * Intercepts fling/inertia for upward motion to settle the player layout.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                val flingDelta = available.y
                // Once the offset reaches the lowest anchor, upward fling velocity is left for the
                // content.
                val isNotFullyHidden =
                    (anchoredDraggableState.offset > anchoredDraggableState.anchors.minPosition())

                val scrollingUp = flingDelta < 0.0f

                return if (scrollingUp && isNotFullyHidden) {
                    anchoredDraggableState.animateToWithDecay(
                        MiniPlayerState.HIDDEN_OR_COLLAPSED,
                        flingDelta
                    ).toVerticalVelocity()
                } else {
                    Velocity.Zero
                }
            }

            /**
             * Handles leftover scroll delta after the child has consumed what it wants.
             * This is the primary hand-off point between "Player Expansion" and "Page Scrolling".
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (isDisabled) return Offset.Zero
                val scrollDelta = available.y
                val currentPlayerOffset = anchoredDraggableState.offset
                val isPlayerFullyExpanded =
                    currentPlayerOffset >= anchoredDraggableState.anchors.maxPosition()

                val isDisabledState = source == NestedScrollSource.UserInput

                // Downward deltas go to the article while it is still scrolled (value > 0) and the
                // player sits at its max anchor; otherwise user deltas move the player.
                val scrollingDown = scrollDelta > 0.0f

                // Scenario: Player is finished expanding and user continues to scroll DOWN
                return if (isDisabledState && scrollingDown && isPlayerFullyExpanded && (articleScrollState.value > 0)) {
                    // Hand-off: Tell the article content to scroll instead
                    articleScrollState.dispatchRawDelta(-scrollDelta)
                    // Reports the whole delta as consumed, even if the article reaches its top
                    // first.
                    scrollDelta.toVerticalOffset()
                } else if (source == NestedScrollSource.UserInput) {

                    // Default: continue to expand mini player
                    anchoredDraggableState.dispatchRawDelta(
                        delta = scrollDelta
                    ).toVerticalOffset()

                } else {
                    return Offset.Zero
                }

            }

            /**
             * Determines how the player settles after the content has stopped scrolling.
             */
            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity {
                // This is a leftover velocity, not a state; its sign picks the target anchor.
                val targetState = available.y

                return if (targetState == 0.0f) {
                    // With no leftover velocity, settle moves the player onto an anchor so it does
                    // not rest between two.
                    anchoredDraggableState.settle(tween())
                    Velocity.Zero
                } else {
                    val newTargetState = if (targetState > 0.0f) {
                        MiniPlayerState.EXPANDED
                    } else {
                        MiniPlayerState.HIDDEN_OR_COLLAPSED
                    }

                    anchoredDraggableState.animateToWithDecay(
                        targetValue = newTargetState,
                        velocity = targetState
                    ).toVerticalVelocity()
                }
            }
        }
    }
}
