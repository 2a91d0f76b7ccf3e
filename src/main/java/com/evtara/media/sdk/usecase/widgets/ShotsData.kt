/*
 * Shots chart data is a list of points; each point extends PointCoordinate with a play id, goal
 * flag, icon and play type, and only y is mutable.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.response.PlayDataType
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

interface ShotsData {
    val points: List<Point>

    data class Point(
        override val x: Float,
        override var y: Float,
        val playId: String,
        val isGoal: Boolean,
        val imageType: TrikotImageResource,
        val playType: PlayDataType
    ) : PointCoordinate()
}
