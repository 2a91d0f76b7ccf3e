/*
 * Decides whether the onboarding dialog is shown and records that it was shown. Both read the
 * onboarding entries from the current configuration and, for each entry's minimum app version, use
 * the preferences repository to keep a per-version shown flag.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.extensions.isVersionNewerThan
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.OnboardingDialogUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class OnboardingDialogUseCaseImpl(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val deviceInfo: DeviceInfo
): OnboardingDialogUseCase {
    override fun setOnboardingDialogCompleted() {
        // Every configured entry is marked as shown, whatever the device version; with no
        // configuration this does nothing.
        configurationUseCase.currentConfiguration?.onboarding?.config?.forEach {
            userPreferencesRepository.setOnboardingDialogShown(it.minimumAppVersion)
        }
    }

    override fun shouldDisplayOnboardingDialog(): Boolean {
        // A missing onboarding configuration or a disabled one means the dialog is not shown.
        val onboardingConfigurations = configurationUseCase.currentConfiguration?.onboarding ?: return false
        if(!onboardingConfigurations.isEnabled) {
            return false
        }

        return onboardingConfigurations.config.any {
            val minimumAppVersion = it.minimumAppVersion
            // One matching entry is enough: its minimum version must pass the check against the
            // device version and must not yet be marked as shown.
            !minimumAppVersion.isVersionNewerThan(deviceInfo.versionNumber) && !userPreferencesRepository.hasOnboardingDialogBeenShown(minimumAppVersion)
        }
    }
}
