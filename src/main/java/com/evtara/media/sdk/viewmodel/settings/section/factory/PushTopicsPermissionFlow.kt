/*
 * Wraps a PermissionState flow as a cold Boolean flow: each collect subscribes to upstream again
 * and maps every state through PushTopicsPermissionCollector.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.permission.PermissionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PushTopicsPermissionFlow(
    private val upstream: Flow<PermissionState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PushTopicsPermissionCollector(collector))
    }
}
