/*
 * Returns true only when the tuple's first three components, each cast to Boolean, are true.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.dralanor.trikot.streams.reactive.processors.NTuple4

private fun NTuple4<*, *, *, *>.allTrue() =
    this.component1() as Boolean && component2() as Boolean && component3() as Boolean
