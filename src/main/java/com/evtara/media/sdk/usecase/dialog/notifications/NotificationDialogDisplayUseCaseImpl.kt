/*
 * Decides whether the notification dialog should appear and, if so, which variant. navigationData
 * reads user preferences, the configuration's notification dialog preconditions and stored app
 * usage statistics. It runs these through the evaluator in a fixed order: app launches, days since
 * install, days since the last prompt, then video or article engagement. Missing configuration or
 * any failed check returns null. On success it returns AllPushTopics with a VIDEO or ARTICLE
 * context and whether notification permission is currently denied. setPromptShowDate stores the
 * prompt date that the retry check later reads.
 */
package com.evtara.media.sdk.usecase.dialog.notifications

import com.evtara.media.sdk.model.configuration.NotificationDialogConfiguration
import com.evtara.media.sdk.model.survey.AppUsageStatistics
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class NotificationDialogDisplayUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val appUsageRepository: AppUsageRepository,
    private val evaluator: AppUsagePreconditionEvaluatorUseCase,
    permissionService: PermissionService,
) : NotificationDialogDisplayUseCase {

    /**
     * Obtained once when the object is built, but its current value is read on every
     * navigationData call.
     */
    private val permissionState = permissionService.permissionState(PermissionType.NOTIFICATIONS)

    private fun createAllPushTopics(
        appUsageStats: AppUsageStatistics,
        isPermissionDenied: Boolean,
    ): NotificationDialogNavigationData.AllPushTopics {
        // Video takes precedence, so when both the video and article requirements pass, the
        // context is VIDEO.
        val context = if (meetsVideoRequirement(appUsageStats)) {
            NotificationDialogNavigationData.AllPushTopics.Context.VIDEO
        } else {
            NotificationDialogNavigationData.AllPushTopics.Context.ARTICLE
        }
        return NotificationDialogNavigationData.AllPushTopics(context, isPermissionDenied)
    }

    private fun currentNotificationDialog(): NotificationDialogConfiguration? {
        return configurationUseCase.currentConfiguration?.notificationDialog
    }

    /**
     * A missing article prompt or missing preconditions in the configuration counts as not met.
     */
    private fun meetsArticleRequirement(appUsageStats: AppUsageStatistics): Boolean {
        val eventNotification =
            currentNotificationDialog()?.dialogs?.articlePrompt?.preconditions ?: return false
        return evaluator.meetsArticlesReadRequirement(
            eventNotification.numberOfArticlesRead,
            appUsageStats.numberOfArticleRead,
        )
    }

    /**
     * A missing video prompt or missing preconditions counts as not met, which also makes
     * createAllPushTopics fall back to ARTICLE.
     */
    private fun meetsVideoRequirement(
        appUsageStats: AppUsageStatistics,
    ): Boolean {
        val currentNotificationDialog = currentNotificationDialog()?.dialogs?.videoPrompt?.preconditions ?: return false
        return evaluator.meetsVideoPlaybackRequirement(
            currentNotificationDialog.numberOfPlayback,
            appUsageStats.numberOfConsecutiveSuccessfulPlayback,
        )
    }

    override fun navigationData(): NotificationDialogNavigationData? {
        // Users who already enabled any push topic, or who turned the dialog off, never get it.
        if (userPreferencesUseCase.hasAnyPushTopicEnabled() ||
            userPreferencesUseCase.isNotificationDialogDisabled()
        ) {
            return null
        }

        // Without dialog-level preconditions in the configuration, no dialog is offered.
        val notificationDialogPreconditions = currentNotificationDialog()?.preconditions ?: return null
        val appUsageRepositoryStats = appUsageRepository.notificationDialog
        val appUsageStats = appUsageRepositoryStats.appUsageStats

        if (!evaluator.meetsAppLaunchRequirement(
                notificationDialogPreconditions.numberOfAppLaunches,
                appUsageRepositoryStats.appUsageStats.numberOfAppLaunches,
            )
        ) {
            return null
        }

        if (!evaluator.meetsDaysSinceInstallRequirement(
                notificationDialogPreconditions.daysSinceInstall,
                appUsageRepositoryStats.appUsageStats.firstInstallDateEpoch,
            )
        ) {
            return null
        }

        // Compares against the date stored by setPromptShowDate, so daysAfterRetry only spaces
        // prompts out if that method is called when the dialog is shown.
        if (!evaluator.meetsLastPromptDateRequirement(
                notificationDialogPreconditions.daysAfterRetry,
                appUsageRepositoryStats.notificationDialog.lastPromptDateEpoch,
            )
        ) {
            return null
        }

        // Only one engagement requirement has to pass. Video is checked first, and article only
        // when video fails.
        if (!meetsVideoRequirement(appUsageRepositoryStats.appUsageStats) &&
            !meetsArticleRequirement(appUsageRepositoryStats.appUsageStats)
        ) {
            return null
        }

        // The video requirement is evaluated again inside createAllPushTopics to pick the context.
        return createAllPushTopics(appUsageStats, permissionState.value == PermissionState.DENIED)
    }

    override fun setPromptShowDate() {
        appUsageRepository.setNotificationDialogLastPromptDate()
    }
}
