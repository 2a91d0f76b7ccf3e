/*
 * Returns true when either pair element, cast to Boolean, is true.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

private fun Pair<*, *>.anyTrue() = (this.first as Boolean) || this.second as Boolean
