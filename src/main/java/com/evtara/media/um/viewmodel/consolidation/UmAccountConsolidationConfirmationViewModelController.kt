/*
 * Abstract controller base for the confirmation screen that binds its navigation delegate and view
 * model types to the shared base controller.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

/**
 * Hands the base fixed analytics page data, the "sign in" section and two title parts; the
 * referring page is null when callers omit it.
 */
abstract class UmAccountConsolidationConfirmationViewModelController(
    analyticsUseCase: UmAnalyticsTracker,
    referringPage: String? = null
) :
    UmBaseViewModelController<UmAccountConsolidationConfirmationNavigationDelegate, UmAccountConsolidationConfirmationViewModel>(
        analyticsTracker = analyticsUseCase,
        referringPage = referringPage,
        pageSection = "sign in",
        pageTitleParts = arrayOf(
            "dtc",
            "account consolidation confirmation"
        )
    )
