/*
 * Base controller for player details, binding the bell controller to this screen's delegate and
 * view model types.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Passes "player" and trackPageViewEnabled = false to the base.
 */
@Instrumented
abstract class PlayerDetailsViewModelController(analyticsUseCase: AnalyticsUseCase) : BellViewModelController<PlayerDetailsNavigationDelegate, PlayerDetailsViewModel>(analyticsUseCase, "player", trackPageViewEnabled = false) {
    /**
     * The callback gets a number and a page title on each tab selection.
     */
    abstract fun setTabSelectedCallback(callback: (Int, String) -> Unit)
}
