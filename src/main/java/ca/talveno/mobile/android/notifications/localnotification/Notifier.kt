/*
 * Posts one notification. Subclasses supply the id, the channel id and name, and the built
 * notification. showNotification registers the channel with the manager before building and
 * posting, so the channel exists when notify runs.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager

abstract class Notifier(private val notificationManager: NotificationManager) {

    abstract fun getNotificationId(): String

    abstract fun getNotificationChannelId(): String

    abstract fun getNotificationChannelName(): String

    open fun createNotificationChannel(importance: Int = NotificationManager.IMPORTANCE_HIGH): NotificationChannel {
        return NotificationChannel(
            getNotificationChannelId(),
            getNotificationChannelName(),
            importance,
        )
    }

    abstract fun buildNotification(): Notification

    fun showNotification() {
        val notificationChannel = createNotificationChannel()
        notificationManager.createNotificationChannel(notificationChannel)

        val notification = buildNotification()
        // notify needs an Int id, so the string id is hashed; posting again with an equal string
        // id replaces the earlier notification.
        notificationManager.notify(getNotificationId().hashCode(), notification)
    }
}
