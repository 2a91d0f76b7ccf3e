/*
 * Holds chart points and curve styling. By default it has no points and uses Color.none.
 */
package com.evtara.media.sdk.usecase.widgets

import com.dralanor.trikot.viewmodels.properties.Color

data class GameFlowChartData (
    override val points: List<ShotsData.Point> = emptyList(),
    val curveData : ShotsChartCurveData = ShotsChartCurveData(Color.none,2,false)
) : ShotsData
