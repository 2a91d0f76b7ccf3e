/*
 * Function object returning the inverse of its Boolean argument.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

internal class BooleanNegator : (Boolean) -> Boolean {
    override fun invoke(value: Boolean) = !value
}
