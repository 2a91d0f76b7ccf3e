/*
 * Decides whether a team notification switch toggles at once or first shows a permission dialog.
 * When a dialog is needed, the toggle is stored as a callback on the PermissionService and runs
 * only when that service invokes onNotificationsGranted or onScheduleExactAlarmGranted. Both
 * permission states are snapshots passed in by the caller, so every branch, callbacks included,
 * judges by those values.
 */
package com.evtara.media.sdk.viewmodel.notifications

import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Suppress("LongParameterList")
@Instrumented
fun handleNotificationPermissions(
    enabled: Boolean,
    teamId: String,
    leagueId: String,
    coroutineScope: CoroutineScope,
    notificationPermissionState: PermissionState,
    alarmPermissionState: PermissionState,
    permissionService: PermissionService,
    handleNotificationToggle: (
        teamId: String,
        leagueId: String,
        coroutineScope: CoroutineScope
    ) -> Unit,
    showNotificationDialog: (NotificationDialogNavigationData) -> Unit,
) {
    // Branches are tried in order; once enabled is false, the four remaining conditions cover
    // every combination of granted and not granted, so exactly one of them runs.
    when {
        // When enabled is true, the toggle runs straight away with no permission check.
        enabled -> {
            handleNotificationToggle(teamId, leagueId, coroutineScope)
        }
        notificationPermissionState == PermissionState.GRANTED && alarmPermissionState == PermissionState.GRANTED -> {
            handleNotificationToggle(teamId, leagueId, coroutineScope)
        }
        notificationPermissionState != PermissionState.GRANTED && alarmPermissionState != PermissionState.GRANTED -> {
            // Both permissions are missing, so the toggle is chained: the notification grant sets
            // the exact-alarm callback, and only that second callback runs the toggle. The alarm
            // check inside reads the state passed in, not a fresh one.
            permissionService.onNotificationsGranted = {
                if (alarmPermissionState == PermissionState.GRANTED) {
                    handleNotificationToggle(teamId, leagueId, coroutineScope)
                } else {
                    permissionService.onScheduleExactAlarmGranted = { handleNotificationToggle(teamId, leagueId, coroutineScope) }
                }
            }

            // The dialog asks for both permissions, and its flag is true only when the
            // notification state is DENIED.
            showNotificationDialog(
                NotificationDialogNavigationData.TeamLocalNotification(
                    teamId,
                    leagueId,
                    listOf(PermissionType.SCHEDULE_EXACT_ALARM, PermissionType.NOTIFICATIONS),
                    notificationPermissionState == PermissionState.DENIED
                )
            )
        }
        notificationPermissionState != PermissionState.GRANTED && alarmPermissionState == PermissionState.GRANTED -> {
            permissionService.onNotificationsGranted = {
                handleNotificationToggle(teamId, leagueId, coroutineScope)
            }

            showNotificationDialog(
                NotificationDialogNavigationData.TeamLocalNotification(
                    teamId,
                    leagueId,
                    listOf(PermissionType.NOTIFICATIONS),
                    notificationPermissionState == PermissionState.DENIED
                )
            )
        }
        // Only the exact-alarm permission is missing, and the dialog's flag is passed as true
        // outright.
        notificationPermissionState == PermissionState.GRANTED && alarmPermissionState != PermissionState.GRANTED -> {
            permissionService.onScheduleExactAlarmGranted = {
                handleNotificationToggle(teamId, leagueId, coroutineScope)
            }

            showNotificationDialog(
                NotificationDialogNavigationData.TeamLocalNotification(
                    teamId,
                    leagueId,
                    listOf(PermissionType.SCHEDULE_EXACT_ALARM),
                    true
                )
            )
        }
    }
}
