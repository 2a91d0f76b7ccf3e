/*
 * True only for DataState.Data instances; every other DataState subtype gives false.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.dralanor.trikot.datasources.DataState

private fun DataState<*, *>.isDataState(): Boolean = this is DataState.Data<*, *>
