/*
 * Schedules each local notification as a tagged one-time WorkManager request that runs
 * LocalNotificationWorker after a delay. The title, body, deeplink and an optional cached image
 * path go in as input data. The shared tag lets cancelAll remove every request this class enqueued
 * in one call.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.evtara.media.sdk.model.localnotifications.LocalNotification

import java.util.concurrent.TimeUnit

import korlibs.time.DateTime

class WorkManagerNotificationScheduler(override val context: Context) :
    BaseNotificationScheduler(context) {

    private companion object {
        const val LOCAL_NOTIFICATIONS_TAG = "LOCAL_NOTIFICATIONS"
    }

    override suspend fun cancelAll() {
        WorkManager
            .getInstance(context)
            .cancelAllWorkByTag(LOCAL_NOTIFICATIONS_TAG)
    }

    override suspend fun scheduleNotifications(notifications: List<LocalNotification>) {
        notifications.forEach { notification ->
            Log.d("WorkManagerScheduler", "Scheduled notification: ${notification.identifier}")

            val now = DateTime.now().unixMillisLong
            // A fire time 60000 ms after now gives a delay of 60000 ms, while a fire time already
            // past gives a negative value.
            val delay = notification.fireAtUnixMillis - now
            val dataBuilder = Data.Builder()
                .putString("message", notification.body)
                .putString("title", notification.title)
                .putString("deeplink", notification.deeplink)

            // Attachments are read only from Event notifications, and only the first URL is
            // cached; the image_url key is left out when caching returns null.
            if (notification is LocalNotification.Event) {
                if (notification.attachmentUrls.isNotEmpty()) {
                    val imagePath = cacheImage(notification.attachmentUrls.first())
                    if (imagePath != null) {
                        dataBuilder.putString("image_url", imagePath)
                    }
                }
            }

            val data = dataBuilder.build()

            val request = OneTimeWorkRequestBuilder<LocalNotificationWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag(LOCAL_NOTIFICATIONS_TAG)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
