/*
 * Turns a Float into the Double that roundToTwoDecimals returns for it.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.helper.analytics.roundToTwoDecimals

private fun Float.toRoundedDouble(): Double {
    val rounded = this.roundToTwoDecimals()
    return rounded
}
