/*
 * Base controller for the leagues screen: it fixes the bell controller's delegate and view model
 * types to the leagues ones and passes the analytics, page section, title parts and page type
 * straight through.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class LeaguesViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    pageSection: String,
    vararg pageTitleParts: String,
    pageType: String? = null,
    val configurationUseCase: ConfigurationUseCase,
) : BellViewModelController<LeaguesNavigationDelegate, LeaguesViewModel>(
    analyticsUseCase,
    pageSection,
    arrayOf(*pageTitleParts),
    pageType = pageType,
)
