/*
 * Schedules local notifications through whichever scheduler SchedulerProvider returns, cancels
 * them, and can record a scheduled batch as a serialized log in the app's external files
 * directory. Scheduling requires the lazily fetched AndroidPermissionService to report the
 * notification permission as granted, and readLoggedNotifications decodes the same file that
 * scheduling writes.
 */
package ca.talveno.mobile.android.bootstrap

import android.content.Context
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.notifications.localnotification.AlarmManagerNotificationScheduler
import ca.talveno.mobile.android.notifications.localnotification.SchedulerProvider
import ca.talveno.mobile.android.notifications.localnotification.WorkManagerNotificationScheduler
import ca.talveno.mobile.android.permissions.AndroidPermissionService
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.evtara.media.sdk.model.localnotifications.LocalNotificationLog
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerializationException
import korlibs.time.DateTimeTz
import korlibs.time.format
import java.io.File
import java.io.IOException

@Instrumented
class AndroidLocalNotificationRepository(
    val context: Context,
) : LocalNotificationRepository {

    /**
     * Resolved on first use from the app's service locator; if the service there is not an
     * AndroidPermissionService, the cast gives null.
     */
    private val permissionService by lazy {
        App.instance.serviceLocator.permissionService as? AndroidPermissionService
    }

    private companion object {
        const val FILE_NAME = "notification_log.txt"
    }

    private fun writeNotificationLog(notifications: List<LocalNotification>) {
        // Opening the writer truncates the file, so each call replaces the previous log instead of
        // appending to it.
        val file = File(context.getExternalFilesDir(null), FILE_NAME)
        try {
            // Entries are sorted by fire time and each time is formatted in the local time zone,
            // so the log reads in firing order.
            file.bufferedWriter().use { writer ->
                val logEntries = notifications.sortedBy { it.fireAtUnixMillis }.map { notification ->
                    LocalNotificationLog(
                        notification.title,
                        notification.body,
                        DateTimeTz.fromUnix(
                            notification.fireAtUnixMillis
                        ).local.format("yyyy-MM-dd'T'HH:mm:ss.SSSz")
                    )
                }

                writer.write(LocalNotificationLog.encodeToString(logEntries))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun readLoggedNotifications(): List<LocalNotificationLog> {
        val file = File(context.getExternalFilesDir(null), FILE_NAME)
        // With no log written yet, the result is an empty list.
        if (!file.exists()) {
            return emptyList()
        }

        return try {
            file.inputStream()
                .bufferedReader()
                .use { LocalNotificationLog.decodeFromString(it.readText()) }
        } catch (e: SerializationException) {
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun removeAllPendingNotificationRequests() {
        // Work-manager jobs are always cancelled; alarm-manager jobs are cancelled only when the
        // provider currently returns that scheduler.
        val workscheduler = WorkManagerNotificationScheduler(context)
        workscheduler.cancelAll()

        val scheduler = SchedulerProvider(context, permissionService).getScheduler()
        if (scheduler is AlarmManagerNotificationScheduler) {
            scheduler.cancelAll()
        }
    }

    override suspend fun scheduleNotifications(
        notifications: List<LocalNotification>,
        logNotification: Boolean,
    ): Boolean {
        // A null permission service or state also fails this check, so nothing is scheduled and
        // false is returned.
        if (permissionService?.permissionState(PermissionType.NOTIFICATIONS)?.value != PermissionState.GRANTED) {
            return false
        }

        val scheduler = SchedulerProvider(context, permissionService).getScheduler()
        scheduler.scheduleNotifications(notifications)

        // The log is written only after scheduling and covers the whole batch passed in.
        if (logNotification) {
            writeNotificationLog(notifications)
        }
        return true
    }
}
