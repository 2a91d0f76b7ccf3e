/*
 * Base controller for the favourites screen. It fixes the analytics page section to "manage
 * favourites" and passes an empty array of page title parts to the bell controller base.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class ManageFavouritesViewModelController(analyticsUseCase: AnalyticsUseCase) : BellViewModelController<ManageFavouritesNavigationDelegate, ManageFavouritesViewModel>(
    analyticsUseCase = analyticsUseCase,
    pageSection = "manage favourites",
    pageTitleParts = emptyArray()
)
