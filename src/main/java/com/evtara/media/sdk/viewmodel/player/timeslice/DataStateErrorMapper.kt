/*
 * Gives back the error carried by an error data state, possibly null.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.dralanor.trikot.datasources.DataState

private fun DataState.Error<*, *>.extractError(): Throwable? = this.error
