package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.WebViewModel
import com.evtara.media.um.viewmodel.common.UmWebViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The provider's sign-in page. Analytics use the "sign in" section with "bdu" and "login"
 * subsections; only the referring page varies.
 */
@Instrumented
abstract class BduLoginViewModelController(analyticsTracker: UmAnalyticsTracker, referringPage: String? = null) :
    UmWebViewModelController<BduLoginNavigationDelegate, WebViewModel>(
        analyticsTracker, referringPage, "sign in", arrayOf("bdu", "login")
    )
