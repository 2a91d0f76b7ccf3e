package com.evtara.media.sdk.helper.analytics

import kotlin.math.round

/**
 * The value rounded to the nearest hundredth, as the time slice player reports its points.
 */
fun Float.roundToTwoDecimals(): Double = round(toDouble() * 100) / 100
