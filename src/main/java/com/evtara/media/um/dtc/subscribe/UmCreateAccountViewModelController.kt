package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The sign up's email step, tracked as the "sign up" section's create account / email page.
 */
@Instrumented
abstract class UmCreateAccountViewModelController(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmCreateAccountNavigationDelegate, UmCreateAccountViewModel>(
    analyticsTracker,
    referringPage,
    "sign up",
    arrayOf(
        "create account",
        "email"
    )
)
