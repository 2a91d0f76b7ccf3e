/*
 * Acts as a no-op permission service for previews. Requests return at once, feed permission
 * requests answer UNKNOWN, and the three grant callbacks can be assigned but are never invoked by
 * this class.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.feed.permissions.FeedPermissionState
import com.evtara.media.feed.permissions.FeedPermissionType
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PermissionServicePreview : PermissionService {
    override var onNotificationsGranted: (suspend () -> Unit)? = null
    override var onLocationGranted: (suspend () -> Unit)? = null
    override var onScheduleExactAlarmGranted: (suspend () -> Unit)? = null
    override suspend fun requestPermission(type: PermissionType) = Unit
    override suspend fun requestPermission(type: FeedPermissionType) = FeedPermissionState.UNKNOWN
    /**
     * Each call creates a new MutableStateFlow fixed at UNKNOWN. Two calls give two separate
     * flows, and nothing here ever changes their value.
     */
    override fun permissionState(type: PermissionType): StateFlow<PermissionState> = MutableStateFlow(PermissionState.UNKNOWN)
    override suspend fun requestPermissions(permissionTypes: List<PermissionType>) = Unit
}
