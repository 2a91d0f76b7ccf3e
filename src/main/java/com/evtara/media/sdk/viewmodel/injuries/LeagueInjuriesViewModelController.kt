/*
 * Sets up the shared bell controller for the injuries screen. It passes the analytics use case,
 * the label "league injuries" and trackPageViewEnabled = false.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class LeagueInjuriesViewModelController(
    analyticsUseCase: AnalyticsUseCase
) : BellViewModelController<InjuriesNavigationDelegate, LeagueInjuriesViewModel>(
    analyticsUseCase,
    "league injuries",
    trackPageViewEnabled = false
)
