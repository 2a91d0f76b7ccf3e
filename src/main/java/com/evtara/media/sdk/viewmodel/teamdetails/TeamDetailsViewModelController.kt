/*
 * Base controller for team details. It passes "team" to the bell controller and turns page-view
 * tracking off. Subclasses must accept a tab-selection callback that receives a position and a
 * page title.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class TeamDetailsViewModelController(
    analyticsUseCase: AnalyticsUseCase
) : BellViewModelController<TeamDetailsNavigationDelegate, TeamDetailsViewModel>(
    analyticsUseCase,
    "team",
    trackPageViewEnabled = false
) {
    abstract fun setTabSelectedCallback(callback: ((Int, String) -> Unit))
}
