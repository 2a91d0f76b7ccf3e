/*
 * Adapts the standard lazy-list snap provider so that snapping follows the opposite direction. The
 * wrapper flips the sign of each input it receives and each offset it returns. The top-level
 * function builds that standard provider from a list state and wraps it.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.lazy.LazyListState

// Inverts the direction of the wrapped provider: velocities go in negated, offsets come out negated.
@ExperimentalFoundationApi
class InversedSnapLayoutInfoProvider(private val wrapped: SnapLayoutInfoProvider) : SnapLayoutInfoProvider {
    /**
     * Example: velocity 500 and decay offset 300 reach the wrapped provider as -500 and -300, and
     * a reply of -120 comes back as 120.
     */
    override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float = -wrapped.calculateApproachOffset(-velocity, -decayOffset)

    override fun calculateSnapOffset(velocity: Float): Float = -wrapped.calculateSnapOffset(-velocity)
}

/**
 * The default SnapPosition.Center snaps item centres to the centre of the list.
 */
@ExperimentalFoundationApi
fun InversedSnapLayoutInfoProvider(
    lazyListState: LazyListState,
    positionInLayout: SnapPosition = SnapPosition.Center
): InversedSnapLayoutInfoProvider = InversedSnapLayoutInfoProvider(SnapLayoutInfoProvider(lazyListState, positionInLayout))
