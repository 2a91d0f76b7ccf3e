/*
 * Abstract controller for the portal screen that passes the analytics tracker, the optional
 * referring page, a fixed page name and a fixed section path to the base controller.
 */
package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class UmDTCLoginPortalViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) : UmBaseViewModelController<
        UmDTCLoginPortalNavigationDelegate,
        UmDTCLoginPortalViewModel
        >(
    analyticsUseCase,
    referringPage,
    "sign in",
    arrayOf("dtc", "sign in", "email")
) {
    // Subclasses decide whether the screen is locked to portrait.
    abstract val forcePortraitMode: Boolean
}
