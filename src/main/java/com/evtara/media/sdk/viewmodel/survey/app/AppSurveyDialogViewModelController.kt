/*
 * Base for the in-app survey dialog controller, with page-view tracking turned off; subclasses
 * supply the view model and the callbacks.
 */
package com.evtara.media.sdk.viewmodel.survey.app

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModelController

abstract class AppSurveyDialogViewModelController(
    analyticsUseCase: AnalyticsUseCase
) : SurveyDialogViewModelController(analyticsUseCase, trackPageView = false)
