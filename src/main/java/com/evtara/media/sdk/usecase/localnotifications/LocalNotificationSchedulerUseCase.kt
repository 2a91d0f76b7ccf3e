/*
 * Declares the operations that turn notification settings into event notifications: scheduling
 * them with a per-setting limit, computing the same event list without scheduling it, and removing
 * all event notifications.
 */
package com.evtara.media.sdk.usecase.localnotifications

import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LocalNotificationSchedulerUseCase {
    suspend fun scheduleEventNotifications(settings: List<LocalNotificationSetting>, limitPerSetting: Int)
    suspend fun removeAllEventNotifications()
    suspend fun getEventNotifications(
        settings: List<LocalNotificationSetting>,
        limitPerSetting: Int,
    ): List<LocalNotification.Event>
}
