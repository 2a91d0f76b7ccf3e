/*
 * Adapts a Boolean collector to take PermissionState values, sending true only for DENIED and
 * false for every other state.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.permission.PermissionState
import kotlinx.coroutines.flow.FlowCollector

internal class PushTopicsPermissionCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<PermissionState> {
    override suspend fun emit(value: PermissionState) {
        collector.emit(value == PermissionState.DENIED)
    }
}
