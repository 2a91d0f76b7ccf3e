/*
 * Drives the immersive survey dialog by building its view model with itself as listener and
 * forwarding that view model's start and dismiss callbacks to the navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.survey

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager

class ImmersiveSurveyDialogViewModelControllerImpl(
  analyticsUseCase: AnalyticsUseCase,
  viewModelFactory: ViewModelFactory
) :
  // Its own "shown" event is reported on each onVisible, as for the app survey (no page view).
  SurveyDialogViewModelController(analyticsUseCase, trackPageView = false) {

  /**
   * Declared before viewModel because property initializers run in order, so the factory receives
   * a context that is already set.
   */
  private val commonActionContext = AnalyticsContext.CommonActionContext(pageSection)

  override val viewModel: SurveyDialogViewModel = viewModelFactory.createImmersiveSurveyDialogViewModel(
    listener = this,
    analyticsContext = commonActionContext
  )

  override fun onDismiss() {
    // While navigationDelegate is null, dismissing does nothing.
    navigationDelegate?.onDismiss()
  }

  override fun onVisible(cancellableManager: CancellableManager) {
    super.onVisible(cancellableManager)
    // Runs after the superclass visibility handling, on every call.
    analyticsUseCase.onImmersiveSurveyShown(commonActionContext)
  }

  override fun startSurvey(url: String) {
    navigationDelegate?.startSurvey(url)
  }
}
