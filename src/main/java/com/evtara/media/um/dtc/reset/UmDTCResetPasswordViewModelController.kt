/*
 * Base controller for the password reset screen that ties it to its delegate and view model types
 * and fixes the analytics page section and title parts; the referring page defaults to null.
 */
package com.evtara.media.um.dtc.reset

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class UmDTCResetPasswordViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null,
) :
    UmBaseViewModelController<UmDTCResetPasswordNavigationDelegate, UmDTCResetPasswordViewModel>(
        analyticsTracker = analyticsUseCase,
        pageSection = "sign in",
        referringPage = referringPage,
        pageTitleParts = arrayOf("dtc", "forget password"),
    )
