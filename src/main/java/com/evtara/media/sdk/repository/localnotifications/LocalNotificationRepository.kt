/*
 * Defines the contract for scheduling local notifications, clearing pending ones and reading their
 * log.
 */
package com.evtara.media.sdk.repository.localnotifications

import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.evtara.media.sdk.model.localnotifications.LocalNotificationLog

interface LocalNotificationRepository {

    /**
     * Logging is on by default, and the Boolean reports the scheduling result.
     */
    suspend fun scheduleNotifications(notifications: List<LocalNotification>, logNotification: Boolean = true): Boolean

    suspend fun removeAllPendingNotificationRequests()

    fun readLoggedNotifications(): List<LocalNotificationLog>
}
