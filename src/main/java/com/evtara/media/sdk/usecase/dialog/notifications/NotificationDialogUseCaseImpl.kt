/*
 * Builds the text and logo for a notification dialog from the current configuration. viewData
 * first picks a prompt configuration: the article or video prompt for AllPushTopics, chosen by its
 * context, or the event prompt for TeamLocalNotification. It then picks the settings variant or
 * the permission pre-prompt according to navigateToSettings and copies that variant's fields into
 * NotificationDialogViewData.
 */
package com.evtara.media.sdk.usecase.dialog.notifications

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.NotificationDialogConfiguration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Factory

@Factory
@Instrumented
class NotificationDialogUseCaseImpl(
    private val i18n: I18N,
    private val configurationUseCase: ConfigurationUseCase,
) : NotificationDialogUseCase {

    private fun currentDialogConfiguration(): NotificationDialogConfiguration? {
        return configurationUseCase.currentConfiguration?.notificationDialog
    }

    override fun viewData(
        isDark: Boolean,
        navigationData: NotificationDialogNavigationData,
    ): NotificationDialogViewData? {
        // A null at any level of the configuration returns null here, so callers get no view data
        // rather than an empty dialog.
        val dialogConfiguration = when (navigationData) {
            is NotificationDialogNavigationData.AllPushTopics -> {
                when (navigationData.context) {
                    NotificationDialogNavigationData.AllPushTopics.Context.ARTICLE ->
                        currentDialogConfiguration()?.dialogs?.articlePrompt
                    NotificationDialogNavigationData.AllPushTopics.Context.VIDEO ->
                        currentDialogConfiguration()?.dialogs?.videoPrompt
                }
            }
            is NotificationDialogNavigationData.TeamLocalNotification ->
                currentDialogConfiguration()?.dialogs?.eventPrompt
        } ?: return null

        val prePrompt =
            if (navigationData.navigateToSettings) {
                dialogConfiguration.allowInSettings
            } else {
                dialogConfiguration.permissionPrePrompt
            }

        return when (navigationData) {
            is NotificationDialogNavigationData.AllPushTopics -> {
                // For push topics the do-not-ask option is always hidden, yet its label is still
                // filled from the DO_NOT_ASK_AGAIN translation.
                NotificationDialogViewData(
                    logoUrl = if (isDark) prePrompt?.logoUrlDark else prePrompt?.logoUrl,
                    description = prePrompt?.description,
                    subDescription = prePrompt?.subDescription,
                    allowButtonText = prePrompt?.allowButtonText,
                    remindMeButtonText = prePrompt?.remindMeButtonText,
                    displayDoNotAsk = false,
                    doNotAskAgainLabel = i18n.get(KWordTranslation.DO_NOT_ASK_AGAIN),
                )
            }
            is NotificationDialogNavigationData.TeamLocalNotification -> {
                // An unknown team id returns null even when the event prompt configuration exists.
                val team = configurationUseCase.getTeamById(navigationData.teamId) ?: return null
                // Replaces every {teamName} in subDescription with the team's fullName, so "Follow
                // {teamName}" with "Lions" becomes "Follow Lions". The do-not-ask fields keep
                // their constructor defaults.
                NotificationDialogViewData(
                    logoUrl = if (isDark) prePrompt?.logoUrlDark else prePrompt?.logoUrl,
                    description = prePrompt?.description,
                    subDescription = prePrompt?.subDescription?.replace(
                        "{teamName}",
                        team.fullName,
                    ),
                    allowButtonText = prePrompt?.allowButtonText,
                    remindMeButtonText = prePrompt?.remindMeButtonText,
                )
            }
        }
    }

    companion object
}
