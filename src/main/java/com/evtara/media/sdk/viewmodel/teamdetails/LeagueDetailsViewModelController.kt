/*
 * Base controller for league details that passes the analytics name "league" and
 * trackPageViewEnabled false to its parent. It requires subclasses to accept a callback for the
 * selected tab's index and title.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BellViewModelController

abstract class LeagueDetailsViewModelController(analyticsUseCase: AnalyticsUseCase) :
    BellViewModelController<BaseNavigationDelegate, LeagueDetailsViewModel>(
        analyticsUseCase,
        "league",
        trackPageViewEnabled = false
    ) {

    abstract fun setTabSelectedCallback(callback: (itemIndex: Int, title: String) -> Unit)
}
