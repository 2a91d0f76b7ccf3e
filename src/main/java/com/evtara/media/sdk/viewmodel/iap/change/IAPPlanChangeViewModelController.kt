/*
 * Abstract controller for the change-plan screen that fixes the base controller's delegate and
 * view model types and passes two fixed analytics strings with the analytics use case.
 */
package com.evtara.media.sdk.viewmodel.iap.change

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionNavigationDelegate

abstract class IAPPlanChangeViewModelController(
    analyticsUseCase: AnalyticsUseCase
) : BellViewModelController<IAPPlanSelectionNavigationDelegate, IAPPlanChangeViewModel>(
    analyticsUseCase,
    "manage account",
    arrayOf("change plan")
)
