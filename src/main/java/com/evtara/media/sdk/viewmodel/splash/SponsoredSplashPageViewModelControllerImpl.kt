/*
 * The concrete splash controller. It builds the splash view model from its five constructor
 * dependencies and passes itself in as one of them. It also implements the listener, so
 * external-URL requests it receives are forwarded to whichever navigation delegate is currently
 * set.
 */
package com.evtara.media.sdk.viewmodel.splash

import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SponsoredSplashPageViewModelControllerImpl(
        configurationUseCase: ConfigurationUseCase,
        analyticsUseCase: AnalyticsUseCase,
        userPreferencesUseCase: UserPreferencesUseCase,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        appUsageUseCase: AppUsageUseCase
)
    : SponsoredSplashPageViewModelController(analyticsUseCase), SponsoredSplashListener {

    /**
     * Relays the URL unchanged; nothing else is done with it here.
     */
    override fun navigateToExternalWeb(url: String) {
        // The ?. call drops the request silently while navigationDelegate is null.
        navigationDelegate?.navigateToExternalWeb(url)
    }

    /**
     * Created once during construction, with this controller as the third argument. Any
     * navigateToExternalWeb the view model makes on that argument comes back through the method
     * above.
     */
    override val viewModel: SponsoredSplashPageViewModel =
            SponsoredSplashPageViewModelImpl(
                    analyticsUseCase,
                    configurationUseCase,
                    this,
                    userPreferencesUseCase,
                    timezoneOffsetProvider,
                    appUsageUseCase
            )
}
