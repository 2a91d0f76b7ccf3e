/*
 * Abstract controller that passes the analytics use case and the fixed strings "subscribe" and
 * "plan selection" to the shared controller, typed by the plan selection delegate and view model.
 */
package com.evtara.media.sdk.viewmodel.iap.selection

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController

abstract class IAPPlanSelectionViewModelController(analyticsUseCase: AnalyticsUseCase) :
    BellViewModelController<IAPPlanSelectionNavigationDelegate, IAPPlanSelectionViewModel>(
        analyticsUseCase,
        "subscribe",
        arrayOf("plan selection")
    )
