/*
 * Contract for scheduling a batch of local notifications and cancelling all of them.
 */
package ca.talveno.mobile.android.notifications.localnotification

import com.evtara.media.sdk.model.localnotifications.LocalNotification

interface NotificationScheduler {
    suspend fun scheduleNotifications(notifications: List<LocalNotification>)
    suspend fun cancelAll()
}
