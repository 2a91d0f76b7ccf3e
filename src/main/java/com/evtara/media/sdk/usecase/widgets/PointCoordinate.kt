/*
 * Defines a chart point and interpolates a line's y at a fractional x from 0 to 1.
 */
package com.evtara.media.sdk.usecase.widgets

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class PointCoordinate(open val x: Float = 0f, open val y: Float = 0f)

internal fun List<PointCoordinate>.calculatePointProjection(x: Float): Pair<Int, PointCoordinate> {
    if (x < 0 || x > 1 || this.isEmpty()) return Pair(0, PointCoordinate(0F, 0F))

    // Binary search for the segment whose bounds surround x
    var min = 0
    var max = size - 1
    /**
     * Needs points sorted by x; e.g. xs 0, 0.5, 1 with ys 0, 10, 20 and x 0.75 end at min 1,
     * giving y 15 at x 0.5.
     */
    while (max - min > 1) {
        val pivot = (min + max) / 2
        if (x < this[pivot].x) max = pivot else min = pivot
    }

    val minPoint = this[min]
    val maxPoint = this[max]
    val dx = kotlin.math.max(0F, maxPoint.x - minPoint.x).takeIf { it != 0F } ?: return Pair(min, minPoint)
    val remX = (x - minPoint.x) / dx
    val y = minPoint.y + ((maxPoint.y - minPoint.y) * remX)

    return Pair(min, PointCoordinate(minPoint.x, y))
}
