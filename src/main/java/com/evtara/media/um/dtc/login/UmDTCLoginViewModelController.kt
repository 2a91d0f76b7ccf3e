/*
 * Base for the login screen controller that fixes its analytics section to "sign in" and its title
 * parts to dtc, sign in, password.
 */
package com.evtara.media.um.dtc.login

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class UmDTCLoginViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<UmDTCLoginNavigationDelegate, UmDTCLoginViewModel>(
    analyticsUseCase,
    referringPage = referringPage,
    pageSection = "sign in",
    pageTitleParts = arrayOf("dtc", "sign in", "password")
) {
    /**
     * Abstract, so every concrete controller must supply this value.
     */
    abstract val forcePortraitMode: Boolean
}
