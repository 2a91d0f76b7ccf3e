/*
 * Turns the second Triple value over the third into a rounded whole percentage; for example, 30 of
 * 120 gives 25.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import kotlin.math.roundToInt

internal class ProgressPercentMapper : (Triple<*, Number, Number>) -> Int {
    /**
     * A zero divisor returns 0 instead of dividing.
     */
    override fun invoke(triple: Triple<*, Number, Number>) = if (triple.third.toInt() == 0) 0 else ((triple.second.toLong().toDouble() / triple.third.toInt()) * 100).roundToInt()
}
