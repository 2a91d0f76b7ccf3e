/*
 * Holds a duration in milliseconds and a target alpha value.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

data class ViewSequenceState(
    val durationMilliseconds: Int,
    val targetAlpha: Float
)
