/*
 * Sets up the base controller for the consolidation screen, tying its delegate and view model
 * types together. It passes analytics the fixed page section "sign in" and title parts "dtc" and
 * "account consolidation".
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class UmAccountConsolidationViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null,
) : UmBaseViewModelController<UmAccountConsolidationNavigationDelegate, UmAccountConsolidationViewModel>(
        analyticsUseCase,
        referringPage,
        pageSection = "sign in",
        pageTitleParts = arrayOf("dtc", "account consolidation"),
    )
