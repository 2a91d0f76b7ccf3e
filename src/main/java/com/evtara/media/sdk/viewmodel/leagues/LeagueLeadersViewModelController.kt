/*
 * Ties the league leaders view model and its navigation delegate type to the shared controller
 * base. It passes the analytics use case and the fixed label "league leaders", and makes the
 * controller a LeadersListener.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class LeagueLeadersViewModelController(analyticsUseCase: AnalyticsUseCase) : BellViewModelController<LeagueLeadersNavigationDelegate, LeagueLeadersViewModel>(analyticsUseCase, "league leaders"), LeadersListener
