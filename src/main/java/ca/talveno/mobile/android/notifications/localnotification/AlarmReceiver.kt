/*
 * Turns a fired alarm broadcast back into a notification by reading the extras written by
 * AlarmManagerNotificationScheduler and passing them to RunnerNotifier.showNotification.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.random.Random

class AlarmReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context?, intent: Intent?) {
		// Nothing is shown when the context is null.
		context?.let {
			val notificationManager =
				it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			// A missing identifier, including one missing because the intent is null, is replaced
			// by a random number so a notification is still posted.
			val notificationId = intent?.getStringExtra(AlarmManagerNotificationScheduler.NOTIFICATION_ID) ?: Random.nextInt().toString()
			val title = intent?.getStringExtra(AlarmManagerNotificationScheduler.NOTIFICATION_TITLE)
			val body = intent?.getStringExtra(AlarmManagerNotificationScheduler.NOTIFICATION_BODY)
			val deeplink = intent?.getStringExtra(AlarmManagerNotificationScheduler.NOTIFICATION_DEEPLINK)
			val localImagePath = intent?.getStringExtra(AlarmManagerNotificationScheduler.LOCAL_IMAGE_PATH)

			RunnerNotifier(
				notificationManager,
				it,
				title,
				notificationId,
				body,
				deeplink,
				localImagePath
			).showNotification()
		}
	}

}
