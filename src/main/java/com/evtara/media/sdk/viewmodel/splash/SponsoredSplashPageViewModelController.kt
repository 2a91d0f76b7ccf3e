/*
 * Binds the generic base controller to the splash navigation delegate and view model types. It
 * passes the analytics use case, then "splash" twice: once as a plain string and once inside a
 * one-element array.
 */
package com.evtara.media.sdk.viewmodel.splash

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class SponsoredSplashPageViewModelController(analyticsUseCase: AnalyticsUseCase)
:
        BellViewModelController<SponsoredSplashPageNavigationDelegate, SponsoredSplashPageViewModel>(analyticsUseCase,
                "splash",
                arrayOf("splash"))
