/*
 * Contract for requesting one or several permissions, observing each kind's state as a StateFlow,
 * and registering suspend callbacks that fire when a kind is granted.
 */
package com.evtara.media.sdk.permission

import com.evtara.media.feed.permissions.FeedPermissionProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface PermissionService : FeedPermissionProvider {
    suspend fun requestPermission(type: PermissionType)

    suspend fun requestPermissions(permissionTypes: List<PermissionType>)

    fun permissionState(type: PermissionType): StateFlow<PermissionState>

    var onLocationGranted: (suspend () -> Unit)?

    var onNotificationsGranted: (suspend () -> Unit)?

    var onScheduleExactAlarmGranted: (suspend () -> Unit)?
}
