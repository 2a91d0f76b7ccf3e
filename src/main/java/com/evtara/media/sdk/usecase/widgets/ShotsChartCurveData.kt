/*
 * Line styling for one chart curve; alpha defaults to 1.0, fully opaque.
 */
package com.evtara.media.sdk.usecase.widgets

import com.dralanor.trikot.viewmodels.properties.Color

data class ShotsChartCurveData(val lineColor: Color, val thickness: Int, val isDotted: Boolean, val alpha: Float = 1.0f)
