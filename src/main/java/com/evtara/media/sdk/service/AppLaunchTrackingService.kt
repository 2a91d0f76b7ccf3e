/*
 * Startup step that increments a stored app launch count on the IO dispatcher, launched in a main
 * scope without waiting.
 */
package com.evtara.media.sdk.service

import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.repository.AppUsageRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory

@Factory
internal class AppLaunchTrackingService(
    private val userPreferencesUseCase: AppUsageRepository
) : StartupService {

    private val coroutineScope = MainScope()

    override fun execute() {
        // execute returns immediately, and the increment finishes later.
        coroutineScope.launch(SportsDispatchers.io) {
            userPreferencesUseCase.increaseAppLaunch()
        }
    }
}
