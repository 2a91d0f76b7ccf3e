/*
 * Base controller for the team injuries screen, typed on InjuriesNavigationDelegate and
 * SectionsViewModel, that passes "injuries" with trackPageViewEnabled = false to
 * BellViewModelController.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class TeamInjuriesViewModelController(
    analyticsUseCase: AnalyticsUseCase
) : BellViewModelController<InjuriesNavigationDelegate, SectionsViewModel>(analyticsUseCase, "injuries", trackPageViewEnabled = false)
