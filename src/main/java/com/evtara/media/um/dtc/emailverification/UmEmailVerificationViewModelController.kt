package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * View model controller responsible to display email Verification modal
 */
@Instrumented
public abstract class UmEmailVerificationViewModelController(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null,
) : UmBaseViewModelController<UmEmailVerificationNavigationDelegate, UmEmailVerificationViewModel>(
    analyticsTracker = analyticsTracker,
    referringPage = referringPage,
    pageSection = "modal",
    pageTitleParts = arrayOf("email verification"),
)
