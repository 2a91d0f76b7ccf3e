/*
 * Keeps a smart ID resolved only while analytics, personalization and advertisement consent are
 * all granted, and clears its cache otherwise. execute starts one coroutine that combines the
 * three consent flows, and each new combined value cancels the previous branch. While consent is
 * granted, application state changes are narrowed to foreground entries and passed through
 * throttleLatest with a one-minute window; each entry that gets through resolves the ID on the IO
 * dispatcher.
 */
package com.evtara.media.sdk.service

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.extensions.throttleLatest
import com.evtara.media.sdk.usecase.SmartIdUseCase
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Single

@Single(createdAtStart = true)
@Instrumented
class SmartIdService(
    private val smartIdUseCase: SmartIdUseCase,
    private val applicationStatePublisher: ApplicationStatePublisher,
    private val consentService: ConsentService,
) : StartupService {
    /**
     * Main-dispatcher scope held for the service's lifetime; nothing here cancels it.
     */
    private val coroutineScope = MainScope()

    override fun execute() {
        coroutineScope.launch {
            // True only while every consent is granted
            val consentFlow = combine(
                listOf(
                    consentService.analyticsConsent,
                    consentService.personalizationConsent,
                    consentService.advertisementConsent,
                )
            ) { consents ->
                consents.all { it }
            }

            // collectLatest cancels the running foreground observation when consent turns false,
            // so resolution stops before the cache is cleared.
            consentFlow.collectLatest { hasConsent ->
                if (hasConsent) {
                    // distinctUntilChanged before the filter lets only entries into FOREGROUND
                    // through: BACKGROUND then FOREGROUND triggers, a repeated FOREGROUND does
                    // not.
                    applicationStatePublisher.asFlow()
                        .distinctUntilChanged()
                        .filter { state -> state == ApplicationState.FOREGROUND }
                        .throttleLatest(1.minutes)
                        .collectLatest {
                            withContext(SportsDispatchers.io) {
                                smartIdUseCase.tryResolveSmartId()
                            }
                        }
                } else {
                    // Runs on every combined false value, including the first one.
                    smartIdUseCase.clearCache()
                }
            }
        }
    }
}
