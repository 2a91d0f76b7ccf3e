/*
 * Schedules local notifications as wake-up alarms that deliver their fields to AlarmReceiver, and
 * cancels them again. For each notification, an Event's first attachment is cached through the
 * base class. Its fields go into a broadcast intent whose request code is the identifier's hash,
 * and AlarmManager fires that intent at the set time. On SDK 34 and below the identifiers are also
 * stored, so that on SDKs below 34 cancelAll can rebuild and cancel each alarm one by one.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import ca.talveno.mobile.android.bootstrap.DataStoreNotificationEventStorage
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class AlarmManagerNotificationScheduler(
	override val context: Context,
) : BaseNotificationScheduler(context) {

	/**
	 * Read by cancelAll below SDK 34 to find the scheduled alarms again.
	 */
	private val eventStorage = DataStoreNotificationEventStorage(context)

	private val alarmManager: AlarmManager =
		context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

	companion object {
		const val NOTIFICATION_ID = "NOTIFICATION_ID"
		const val NOTIFICATION_TITLE = "NOTIFICATION_TITLE"
		const val NOTIFICATION_BODY = "NOTIFICATION_BODY"
		const val NOTIFICATION_DEEPLINK = "NOTIFICATION_DEEPLINK"
		const val LOCAL_IMAGE_PATH = "LOCAL_IMAGE_PATH"
	}

	override suspend fun scheduleNotifications(notifications: List<LocalNotification>) {
		notifications.forEach { scheduleNotification(it) }
		// Tracking stops above SDK 34; on 34 the identifiers are still saved, and cancelAll later
		// clears them.
		if (Build.VERSION.SDK_INT > 34) return
		// Track which events were scheduled
		saveScheduledNotificationEventIds(notifications)
	}

	private suspend fun scheduleNotification(notification: LocalNotification) {
		var localImagePath: String? = null

		if (notification is LocalNotification.Event) {
			val imageUrl = notification.attachmentUrls.firstOrNull()
			// Only Event notifications get an image; the result is a disk-cache key, or null when
			// there is no attachment or caching failed.
			localImagePath = imageUrl?.let { cacheImage(it) }
		}

		// RTC_WAKEUP fires at the wall-clock time and wakes the device, and the while-idle variant
		// lets it fire during Doze; setting an equal PendingIntent replaces the earlier alarm for
		// that identifier.
		alarmManager.setAndAllowWhileIdle(
			AlarmManager.RTC_WAKEUP,
			notification.fireAtUnixMillis,
			createPendingIntent(notification, localImagePath)
		)
	}

	override suspend fun cancelAll() {
		if (Build.VERSION.SDK_INT >= 34) {
			alarmManager.cancelAll()
			eventStorage.clearScheduledNotificationEventIds()
			return
		} else {
			// Intent equality ignores extras, so a bare AlarmReceiver intent matches the one built
			// with extras at scheduling time.
			eventStorage.getScheduledNotificationEventIds().forEach { eventId ->
				try {
					// Same request code as used when scheduling, so the matching alarm is found
					PendingIntent.getBroadcast(
						context,
						eventId.hashCode(),
						Intent(context, AlarmReceiver::class.java),
						PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
					)?.let { pendingIntent ->
						alarmManager.cancel(pendingIntent)
						pendingIntent.cancel()
					}
				} catch (e: NumberFormatException) {
					LogInstrumentation.e("NotificationAlarmScheduler", "Invalid event ID format: $eventId", e)
				}
			}
		}

		// Clear all stored tracking data after cancellation
		eventStorage.clearScheduledNotificationEventIds()
	}

	private fun createPendingIntent(
		notification: LocalNotification,
		localImagePath: String?
	): PendingIntent {
		val alarmIntent = Intent(context, AlarmReceiver::class.java).apply {
			putExtra(NOTIFICATION_ID, notification.identifier)
			putExtra(NOTIFICATION_TITLE, notification.title)
			putExtra(NOTIFICATION_DEEPLINK, notification.deeplink)
			putExtra(NOTIFICATION_BODY, notification.body)

			//Add the path for the local image displayed in notification
			localImagePath?.let { putExtra(LOCAL_IMAGE_PATH, it) }
		}

		// Scheduling identifier "abc" twice reuses one PendingIntent, with FLAG_UPDATE_CURRENT
		// swapping in the newer extras; without FLAG_NO_CREATE this call does not return null.
		return PendingIntent.getBroadcast(
			context,
			notification.identifier.hashCode(),
			alarmIntent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)!!
	}

	/**
	 * Save the identifiers of the scheduled notifications
	 */
	private suspend fun saveScheduledNotificationEventIds(notifications: List<LocalNotification>) {
		val ids = notifications.map { it.identifier }
		eventStorage.addScheduledNotificationEventIds(ids)
	}
}
