/*
 * Base for survey dialog controllers. It fixes the analytics page section to "immersive survey",
 * lets the subclass choose page-view tracking, and requires the survey listener callbacks.
 */
package com.evtara.media.sdk.viewmodel.survey

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController

abstract class SurveyDialogViewModelController(
    analyticsUseCase: AnalyticsUseCase,
    trackPageView: Boolean
) : BellViewModelController<SurveyDialogNavigationDelegate, SurveyDialogViewModel>(
    analyticsUseCase,
    pageSection = "immersive survey",
    trackPageViewEnabled = trackPageView
), SurveyDialogListener
