/*
 * Runs startup steps in a fixed order. The bet slip, launch tracking and notification scheduler
 * services are fetched from Koin on each call. The Smart ID and in-app purchase services are
 * injected lazily and run last.
 */
package com.evtara.media.sdk.service

import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

@Single
class DefaultStartupService: KoinComponent, StartupService {
    private val smartIdService: SmartIdService by inject()
    private val inAppPurchaseService: InAppPurchaseService by inject()

    override fun execute() {
        get<BetSlipService>().execute()
        get<AppLaunchTrackingService>().execute()
        get<LocalNotificationSchedulerService>().execute()
        smartIdService.execute()
        inAppPurchaseService.execute()
    }
}
