/*
 * Turns team notification settings into one deduplicated list of event notifications and passes it
 * to the notification repository. Each team setting gets its own flow from the team event use
 * case, and the flows are combined and flattened. getEventNotifications takes one snapshot of that
 * list. scheduleEventNotifications keeps collecting it, and on each emission cancels pending
 * notifications and schedules the new list on a single-parallelism dispatcher.
 */
package com.evtara.media.sdk.usecase.localnotifications

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.model.localnotifications.LocalNotification
import com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository
import com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class LocalNotificationSchedulerUseCaseImpl(
    private val teamEventLocalNotificationsUseCase: TeamEventLocalNotificationsUseCase,
    private val localNotificationRepository: LocalNotificationRepository,
) : LocalNotificationSchedulerUseCase {
    override suspend fun getEventNotifications(
        settings: List<LocalNotificationSetting>,
        limitPerSetting: Int,
    ): List<LocalNotification.Event> {
        val flows = teamEventFlows(settings, limitPerSetting)
        // combine over no flows emits no value, so first() would have nothing to return; settings
        // with no team entry therefore give an empty list.
        if (flows.isEmpty()) return emptyList()
        // distinctBy keeps the first event seen for each eventId, in settings order; for example,
        // two followed teams playing the same match produce a single entry.
        return combine(flows) { notificationSettings ->
            notificationSettings
                .toList()
                .flatten()
                .distinctBy { it.eventId }
        }.first()
    }

    override suspend fun scheduleEventNotifications(
        settings: List<LocalNotificationSetting>,
        limitPerSetting: Int,
    ) {
        // No settings means nothing should stay scheduled, so pending notifications are cleared
        // instead of being left in place.
        if (settings.isEmpty()) {
            rescheduleNotifications(emptyList())
            return
        }

        val eventNotificationsFlow = combine(teamEventFlows(settings, limitPerSetting)) { notificationSettings ->
            notificationSettings
                .toList()
                .flatten()
                .distinctBy { it.eventId }
                .sortedBy { it.fireAtUnixMillis }
        }

        // collect suspends for as long as the combined flow keeps emitting, and each new list
        // fully replaces what was scheduled before.
        eventNotificationsFlow.collect { eventList ->
            rescheduleNotifications(eventList)
        }
    }

    private fun teamEventFlows(
        settings: List<LocalNotificationSetting>,
        limitPerSetting: Int,
    ): List<Flow<List<LocalNotification.Event>>> =
        settings.filterIsInstance<LocalNotificationSetting.Team>().map {
            // The current local time is read once per setting, when its flow is created, not again
            // on later emissions.
            teamEventLocalNotificationsUseCase.eventNotifications(it, limitPerSetting, DateTimeTz.nowLocal())
        }

    private val dispatcher = SportsDispatchers.default.limitedParallelism(1)

    /**
     * Cancels all pending local notifications and then schedules the given events.
     *
     * Runs on a dispatcher with parallelism 1 so that cancel/schedule operations
     * never overlap.
     */
    private suspend fun rescheduleNotifications(events: List<LocalNotification.Event>) {
        withContext(dispatcher) {
            localNotificationRepository.removeAllPendingNotificationRequests()
            localNotificationRepository.scheduleNotifications(events)
        }
    }

    /**
     * Calls the repository directly on the caller's context, without the single-parallelism
     * dispatcher that rescheduling uses.
     */
    override suspend fun removeAllEventNotifications() {
        localNotificationRepository.removeAllPendingNotificationRequests()
    }

}
