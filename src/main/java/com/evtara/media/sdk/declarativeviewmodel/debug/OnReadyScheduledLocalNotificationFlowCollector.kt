/*
 * Builds the text for the scheduled-notifications section. It shows a translated message when the
 * configuration is disabled. Otherwise it shows logged notifications, each formatted by
 * DebugViewModelImpl.LogFormatter, one per line.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import kotlinx.coroutines.flow.FlowCollector

class OnReadyScheduledLocalNotificationFlowCollector(
    private val collector: FlowCollector<Code>,
    private val viewModel: DebugViewModelImpl
) : FlowCollector<LocalNotificationsConfiguration> {
    override suspend fun emit(value: LocalNotificationsConfiguration) {
        // The new local shadows the parameter, but the condition inside the initializer still
        // reads the parameter because the local is not yet in scope there.
        val value: Code =
            if (!value.enabled) {
                Code(
                    value =
                    viewModel.i18n.get(
                        KWordTranslation.DEBUG_PANEL_SCHEDULED_NOTIFICATION_DISABLED
                    ),
                    format = CodeFormat.TEXT
                )
            } else {
                // take(5) keeps at most the first five entries in the order the repository returns
                // them. An empty log gives an empty string.
                Code(
                    value =
                    viewModel.localNotificationRepository.readLoggedNotifications().take(5)
                        .joinToString(
                        separator = "\n",
                        transform = DebugViewModelImpl.LogFormatter::formatLog
                    ),
                    format = CodeFormat.TEXT
                )
            }
        collector.emit(value)
    }
}
