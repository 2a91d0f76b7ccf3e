package com.evtara.media.sdk.usecase.widgets

/**
 * A chart axis: its scale's length (the value at its end) and its markers.
 */
data class ChartAxisViewData(
    val maxValue: Int,
    val markers: List<ChartMarkerViewData>
)

/**
 * A marker on a chart axis: where it sits as a fraction of the axis (0 to 1) and its text.
 */
data class ChartMarkerViewData(
    val normalizedPosition: Float,
    val markerText: String
)
