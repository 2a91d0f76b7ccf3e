/*
 * Keeps a first-in, first-out queue of dialogs to show and refills it each time the app usage
 * statistics flow emits. On each emission it asks the notification and rating use cases whether
 * their dialog is due, then adds each due one whose kind is not already queued. Callers take
 * dialogs one at a time with dequeueDialog. They then report each shown dialog through markAsSeen,
 * which passes the prompt date to the use case that owns that dialog.
 */
package com.evtara.media.sdk.usecase.dialog

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCase
import com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCase
import com.evtara.media.sdk.viewmodel.common.MainScope
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class DialogCoordinatorUseCaseImpl(
    appUsageRepository: AppUsageRepository,
    private val notificationDisplayUseCase: NotificationDialogDisplayUseCase,
    private val inAppRatingDisplayUseCase: InAppRatingPromptUseCase,
) : DialogCoordinatorUseCase {

    private val mainScope = MainScope()
    /**
     * Holds at most one entry per destination class, because enqueueDialogs skips any kind already
     * present.
     */
    private val destinationQueue = ArrayDeque<DialogCoordinatorDestination>()

    init {
        mainScope.launch {
            appUsageRepository
                .appUsageStatisticsFlow()
                .collect {
                    enqueueDialogs()
                }
        }
    }

    private fun enqueueDialogs() {
        // List order sets queue order: if both are due and the queue is empty, dequeueDialog
        // returns Notification first, then InAppRating.
        listOfNotNull(
            resolveNotificationDestination(),
            resolveInAppRating(),
        )
            .filterNotQueuedDestinations()
            .also { filteredDestinations -> destinationQueue.addAll(filteredDestinations) }
    }

    override fun dequeueDialog(): DialogCoordinatorDestination? {
        return destinationQueue.removeFirstOrNull()
    }

    override fun markAsSeen(destination: DialogCoordinatorDestination, analyticsContext: AnalyticsContext?) {
        // Only the rating prompt receives analyticsContext; the notification branch ignores it.
        when (destination) {
            is DialogCoordinatorDestination.InAppRating -> inAppRatingDisplayUseCase.setPromptShowDate(analyticsContext)
            is DialogCoordinatorDestination.Notification -> notificationDisplayUseCase.setPromptShowDate()
        }
    }

    private fun resolveNotificationDestination(): DialogCoordinatorDestination.Notification? {
        return notificationDisplayUseCase
            .navigationData()
            ?.let(DialogCoordinatorDestination::Notification)
    }

    private fun resolveInAppRating(): DialogCoordinatorDestination.InAppRating? {
        return DialogCoordinatorDestination.InAppRating.takeIf {
            inAppRatingDisplayUseCase.shouldDisplay()
        }
    }

    /**
     * Matches by class, not equality, so a new Notification with different navigation data is
     * dropped while any Notification is still queued.
     */
    private fun List<DialogCoordinatorDestination>.filterNotQueuedDestinations(): List<DialogCoordinatorDestination> {
        return filter { destination ->
            destinationQueue.none { cachedDestination ->
                cachedDestination::class == destination::class
            }
        }
    }
}
