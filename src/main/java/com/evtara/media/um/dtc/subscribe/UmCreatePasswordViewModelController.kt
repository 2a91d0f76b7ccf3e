/*
 * Abstract base for the create-password controller that binds its delegate and view model types to
 * the shared base controller.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Only the tracker and referringPage vary; "sign up" and the three strings are fixed for every
 * subclass.
 */
@Instrumented
abstract class UmCreatePasswordViewModelController(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmCreatePasswordNavigationDelegate, UmCreatePasswordViewModel>(
    analyticsTracker,
    referringPage,
    "sign up",
    arrayOf(
        "create account",
        "phone number",
        "password"
    )
)
