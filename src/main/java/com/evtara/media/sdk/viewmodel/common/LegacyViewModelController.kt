package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Auto play controller for the "legacy" section, without page view tracking
 */
@Instrumented
abstract class LegacyViewModelController(
    analyticsUseCase: AnalyticsUseCase
) : AutoPlayViewModelController<LegacyNavigationDelegate, ViewModel>(
    analyticsUseCase = analyticsUseCase,
    pageSection = "legacy",
    pageTitleParts = emptyArray(),
    trackPageViewEnabled = false
)
