/*
 * Keeps scheduled event notifications in step with the user's notification settings and the remote
 * configuration. Once execute starts a coroutine in this service's own main scope, each combined
 * settings and configuration pair either reschedules notifications or removes them all.
 */
package com.evtara.media.sdk.service

import com.evtara.media.sdk.repository.LocalNotificationSettingRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCase
import com.evtara.media.sdk.viewmodel.common.MainScope
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory

@Factory
@Instrumented
internal class LocalNotificationSchedulerService(
    configurationUseCase: ConfigurationUseCase,
    settingRepository: LocalNotificationSettingRepository,
    private val schedulerUseCase: LocalNotificationSchedulerUseCase
) : StartupService {

    private companion object {
        /**
         * Quiet period, in milliseconds, that a configuration value must last before it passes on.
         */
        const val CONFIG_DEBOUNCE_MS = 1_000L
    }

    private val scope = MainScope()

    private val settingsFlow = settingRepository.getLocalNotificationSettings().asFlow()
    /**
     * Configuration values arriving less than one second apart collapse into the last one, so
     * brief bursts of updates trigger a single reschedule.
     */
    private val debouncedConfigFlow = configurationUseCase.configuration.asFlow().debounce(CONFIG_DEBOUNCE_MS)
    private val localNotificationsFlow = debouncedConfigFlow.map { it.localNotifications }

    override fun execute() {
        scope.launch {
            // combine emits nothing until both flows have produced a value, then pairs the latest
            // of each whenever either changes.
            combine(settingsFlow, localNotificationsFlow) { settings, config ->
                settings to config
            }.collectLatest { (settings, config) ->
                if (config.enabled) {
                    // collectLatest cancels this call if a newer pair arrives while it is
                    // suspended, so only the most recent state finishes scheduling.
                    schedulerUseCase.scheduleEventNotifications(
                        settings,
                        config.eventLimitPerSetting
                    )
                } else {
                    // Runs for every pair whose configuration is disabled, ignoring the settings
                    // in that pair.
                    schedulerUseCase.removeAllEventNotifications()
                }
            }
        }
    }
}
