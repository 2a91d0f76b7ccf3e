/*
 * Declares how a single team notification setting becomes a stream of event notification lists,
 * bounded by a count limit and a reference time.
 */
package com.evtara.media.sdk.usecase.localnotifications.event

import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow

@Instrumented
internal interface TeamEventLocalNotificationsUseCase {
    fun eventNotifications(
        setting: LocalNotificationSetting.Team,
        limit: Int,
        now: DateTimeTz,
    ): Flow<List<LocalNotification.Event>>
}
