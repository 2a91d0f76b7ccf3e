/*
 * Holds two point series for a win-probability widget: probabilities tagged with a competitor id
 * and clock readings tagged with a period, both exposing their value through PointCoordinate's
 * mutable y.
 */
package com.evtara.media.sdk.usecase.widgets

data class TeamsWinProbabilityData(
    val winProbabilitiesData: List<PointWinProbabilityData> = emptyList(),
    val clockData: List<PointClockData> = emptyList(),
) {
    /**
     * Returns true when either list has no points, not only when both are empty.
     */
    fun isEmpty() = winProbabilitiesData.isEmpty() || clockData.isEmpty()

    data class PointWinProbabilityData(
        override val x: Float = 0f,
        override var y: Float = 0f,
        val competitorId: Int? = null,
    ) : PointCoordinate() {
        val winProbability
            get() = y
    }

    data class PointClockData(
        override val x: Float = 0f,
        override var y: Float = 0f,
        val period: Int = 0,
    ) : PointCoordinate() {
        val gameElapsedSeconds
            get() = y
    }
}
