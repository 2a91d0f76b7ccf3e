package com.evtara.media.um.loginportal

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

/**
 * The view model controller for the login portal.
 *
 * @param analyticsTracker Analytics tracker instance.
 */
public abstract class UmLoginPortalViewModelController(
    analyticsTracker: UmAnalyticsTracker,
    referringPage: String? = null,
) : UmBaseViewModelController<UmLoginPortalNavigationDelegate, UmLoginPortalViewModel>(
    analyticsTracker = analyticsTracker,
    referringPage = referringPage,
    pageSection = "sign in",
    pageTitleParts = arrayOf("select type"),
)
