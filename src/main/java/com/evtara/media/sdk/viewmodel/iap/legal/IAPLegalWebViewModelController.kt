/*
 * Base controller for the legal web page that fixes its analytics page data: the section is
 * "subscribe" and the title part depends on the document shown, so PRIVACY_POLICY gives "privacy
 * policy".
 */
package com.evtara.media.sdk.viewmodel.iap.legal

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController

abstract class IAPLegalWebViewModelController constructor(
    iapLegalUrlsNavigationData: IAPLegalUrlsNavigationData,
    analyticsUseCase: AnalyticsUseCase
) : BellViewModelController<IAPLegalWebNavigationDelegate, IAPLegalWebViewModel>(
    analyticsUseCase = analyticsUseCase,
    pageSection = "subscribe",
    pageTitleParts = arrayOf(
        when (iapLegalUrlsNavigationData) {
            /**
             * This when is used as an expression, so a new enum constant will not compile until it
             * gets a title here.
             */
            IAPLegalUrlsNavigationData.TERMS_AND_CONDITIONS -> "terms and conditions"
            IAPLegalUrlsNavigationData.PRIVACY_POLICY -> "privacy policy"
        }
    )
)
