package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.WebViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Abstract controller for web view models that passes every argument unchanged to
 * UmBaseViewModelController. Page views are tracked by default, and referringPage defaults to
 * null.
 */
@Instrumented
abstract class UmWebViewModelController<NavigationDelegate : UmBaseNavigationDelegate, VM : WebViewModel>(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null,
    pageSection: String,
    pageTitleParts: Array<String>,
    trackPageView: Boolean = true
) : UmBaseViewModelController<NavigationDelegate, VM>(
    analyticsTracker,
    referringPage,
    pageSection,
    pageTitleParts,
    trackPageView = trackPageView
)
