package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.helper.analytics.roundToTwoDecimals

/**
 * Helper function to format a point with both coordinates rounded to two decimals.
 */
private fun formatPoint(point: Pair<Float, Float>): String {
    val x = point.first.roundToTwoDecimals()
    val y = point.second.roundToTwoDecimals()
    // Output has the form "x:<x>, y:<y>", each coordinate already rounded to two decimals.
    return "x:$x, y:$y"
}
