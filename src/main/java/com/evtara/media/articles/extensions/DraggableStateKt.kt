/*
 * Helpers for anchored drag gestures. computeTarget decides which anchor a released drag lands on,
 * and settle animates there with decay. progress and dispatchWithResistance support the drag
 * itself. settle reads the current offset, so anchors must already be set when it runs.
 */
package com.evtara.media.articles.extensions

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

internal fun <T> DraggableAnchors<T>.computeTarget(
    currentOffset: Float,
    velocity: Float,
    positionalThreshold: (distance: Float) -> Float = { distance -> distance * 0.5f },
    velocityThreshold: () -> Float
): T {
    // Throws IllegalArgumentException for a NaN offset.
    require(!currentOffset.isNaN()) { "The offset provided to computeTarget must not be NaN." }
    val hasVelocity = abs(velocity) > 0
    val velocitySign = if (hasVelocity) velocity > 0 else false
    // With zero velocity, the nearest anchor in either direction wins.
    if (!hasVelocity) {
        return closestAnchor(currentOffset)!!
    }
    // A fling at or above the threshold goes to the next anchor in its direction, with positive
    // velocity searching toward larger positions.
    if (abs(velocity) >= abs(velocityThreshold())) {
        return closestAnchor(
            currentOffset, searchUpwards = velocitySign
        )!!
    }
    // Pick target based on distance offset
    val upper = closestAnchor(currentOffset, true)!!
    val lower = closestAnchor(currentOffset, false)!!
    val upperAnchor = this.positionOf(upper)
    val lowerAnchor = this.positionOf(lower)
    val currentAnchor = if (velocitySign) lowerAnchor else upperAnchor
    val relativeThreshold = abs(positionalThreshold(abs(upperAnchor - lowerAnchor)))
    val diffFromCurrent = abs(currentOffset - currentAnchor)
    // Example: anchors at 0 and 100, offset 30, small positive velocity gives a threshold of 50
    // and a distance of 30, so it returns to 0. At offset 60 it moves on to 100.
    return if (diffFromCurrent < relativeThreshold) {
        if (velocitySign) lower else upper
    } else {
        if (velocitySign) upper else lower
    }
}

/**
 * Fraction of the way from the lowest to the highest anchor, so offset 25 between 0 and 100 gives
 * 0.25. Equal min and max positions make the divisor zero.
 */
internal fun AnchoredDraggableState<*>.progress(): Float {
    val minPosition = anchors.minPosition()
    val maxPosition = anchors.maxPosition()
    val offset = offset
    return (offset - minPosition) / (maxPosition - minPosition)
}

/**
 * Scales the delta before dispatch and scales the consumed amount back into the caller's units.
 * Delta 10 at resistance 0.5 moves 5 and reports 10 if all 5 was consumed. Resistance must be
 * nonzero.
 */
internal fun AnchoredDraggableState<*>.dispatchWithResistance(delta: Float, resistance: Float): Float {
    val resisted = dispatchRawDelta(delta * resistance)
    return resisted / resistance
}

/**
 * Animates from the current offset to the anchor chosen by computeTarget, carrying the release
 * velocity into the decay.
 */
suspend fun <T> AnchoredDraggableState<T>.settle(
    velocity: Float,
    positionalThreshold: (distance: Float) -> Float = { distance -> distance * 0.5f },
    velocityThreshold: () -> Float
) = animateToWithDecay(
    anchors.computeTarget(
        currentOffset = requireOffset(),
        velocity = velocity,
        positionalThreshold = positionalThreshold,
        velocityThreshold = velocityThreshold,
    ),
    velocity = velocity
)

internal fun Float.toVerticalOffset() = Offset(x = 0f, y = this)

internal fun Float.toVerticalVelocity() = Velocity(x = 0f, y = this)
