/*
 * Serializable settings tree for local notifications: an on/off flag, title and body templates for
 * regular and live cases, league ids, a per-setting event limit and two settings-screen strings.
 */
package com.evtara.media.sdk.model.configuration.localnotifications

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * A missing key takes its default, leaving notifications disabled, texts empty, no leagues and a
 * limit of 25.
 */
@OverrideSerializer
@Serializable
@Instrumented
data class LocalNotificationsConfiguration(
    val enabled: Boolean = false,
    val templates: NotificationTemplates = NotificationTemplates(),
    val leagues: List<LeagueConfiguration> = emptyList(),
    val eventLimitPerSetting: Int = 25,
    val settingsNotificationDisabledLabel: String = "",
    val settingsNotificationDisabledButton: String = ""
) {
    /**
     * id has no default, so a league entry without it fails to deserialize.
     */
    @Instrumented
    @Serializable
    data class LeagueConfiguration(
        val id: String
    )

    @Instrumented
    @Serializable
    data class NotificationTemplates(
        val regular: TemplateConfiguration = TemplateConfiguration(),
        val live: TemplateConfiguration = TemplateConfiguration(),
    )

    /**
     * Empty strings are the default when a template omits title or body.
     */
    @Instrumented
    @Serializable
    data class TemplateConfiguration(
        val title: String = "",
        val body: String = ""
    )
}
