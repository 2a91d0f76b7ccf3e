/*
 * Base controller for the transactions screen, tied to the bell controller under the
 * "transactions" name with page-view tracking disabled.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController

abstract class TransactionsViewModelController(analyticsUseCase: AnalyticsUseCase) :
    BellViewModelController<TransactionsNavigationDelegate, SectionsViewModel>(
        analyticsUseCase,
        "transactions",
        trackPageViewEnabled = false
    )
