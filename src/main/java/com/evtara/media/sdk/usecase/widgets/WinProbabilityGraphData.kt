/*
 * Describes a win-probability graph as a list of points, each optionally tied to a play id, with
 * top and bottom colors that default to Color.none.
 */
package com.evtara.media.sdk.usecase.widgets

import com.dralanor.trikot.viewmodels.properties.Color

data class WinProbabilityGraphData(
    val points: List<Point> = emptyList(),
    val topColor: Color = Color.none,
    val bottomColor: Color = Color.none,
) {
    data class Point(
        override val x: Float,
        override var y: Float,
        val playId: Int?,
    ) : PointCoordinate()
}
