/*
 * Chooses which scheduler implementation to use from the current exact-alarm permission state.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.content.Context

import ca.talveno.mobile.android.permissions.AndroidPermissionService

import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType

class SchedulerProvider(
    private val context: Context,
    private val permissionService: AndroidPermissionService?,
) {

    internal fun getScheduler(): NotificationScheduler {
        // A null permission service leaves this null, which is not GRANTED, so the WorkManager
        // scheduler is chosen.
        val schedulePermission = permissionService
            ?.permissionState(PermissionType.SCHEDULE_EXACT_ALARM)
            ?.value

        // Exact alarms only when the permission is granted, otherwise fall back to WorkManager
        return if (schedulePermission == PermissionState.GRANTED) {
            AlarmManagerNotificationScheduler(context)
        } else {
            WorkManagerNotificationScheduler(context)
        }
    }
}
