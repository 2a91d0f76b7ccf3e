/*
 * Supplies the immersive survey dialog's logo, texts and three buttons. Each button reports its
 * action type to analytics with the shared context, records the outcome through the immersive
 * player use case, then asks the listener to start the survey or close the dialog. All texts are
 * looked up once, at construction. The start button's action is rebuilt from each configuration
 * emission, so a tap uses the survey URL from the latest configuration.
 */
package com.evtara.media.sdk.viewmodel.survey

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ImmersiveSurveyDialogViewModelImpl(
  i18N: I18N,
  immersivePlayerUseCase: ImmersivePlayerUseCase,
  configurationUseCase: ConfigurationUseCase,
  listener: SurveyDialogListener,
  analyticsUseCase: AnalyticsUseCase,
  analyticsContext: AnalyticsContext
) : MutableViewModel(), SurveyDialogViewModel {

  override val logo: ImageViewModel = MutableRawValueImageViewModel(rawImageResource = ZenvaZoImageResources.IMMERSIVE_EXPERIENCE_LOGO)

  override val description: LabelViewModel = MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.IMMERSIVE_SURVEY_DESCRIPTION))

  override val subDescription: LabelViewModel =
    MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.IMMERSIVE_SURVEY_SUB_DESCRIPTION))

  override val startButton: ButtonViewModel =
    MutableRawValueButtonViewModel(
      rawText = i18N.get(KWordTranslation.IMMERSIVE_SURVEY_START_BUTTON_TEXT),
      action = configurationUseCase.configuration.map { configuration ->
        ViewModelAction {
          // Without a configured survey URL the dialog is simply dismissed
          configuration.immersiveFeatures?.survey?.url?.let { url ->
            analyticsUseCase.onImmersiveSurveyActionTapped(
              context = analyticsContext,
              type = ImmersiveSurveyActionType.START
            )
            // Starting the survey is recorded as completed before the URL is handed to the
            // listener.
            immersivePlayerUseCase.trackImmersiveSurveyCompleted()
            listener.startSurvey(url)
          } ?: listener.onDismiss()
        }
      }
    )

  override val snoozeButton: ButtonViewModel = MutableRawValueButtonViewModel(
    rawText = i18N.get(KWordTranslation.IMMERSIVE_SURVEY_SNOOZE_BUTTON_TEXT),
    rawAction = ViewModelAction {
      // Analytics goes out first, then tracking, then the listener call, the same order as the
      // other buttons.
      analyticsUseCase.onImmersiveSurveyActionTapped(
        context = analyticsContext,
        type = ImmersiveSurveyActionType.SNOOZE
      )
      // Snooze and dismiss both close the dialog through onDismiss, and only their analytics type
      // and tracking call differ.
      immersivePlayerUseCase.trackImmersiveSurveySnoozed()
      listener.onDismiss()
    }
  )

  override val dismissButton: ButtonViewModel = MutableRawValueButtonViewModel(
    rawText = i18N.get(KWordTranslation.IMMERSIVE_SURVEY_DISMISS_BUTTON_TEXT),
    rawAction = ViewModelAction {
      analyticsUseCase.onImmersiveSurveyActionTapped(
        context = analyticsContext,
        type = ImmersiveSurveyActionType.DISMISS
      )
      immersivePlayerUseCase.trackImmersiveSurveyDismissed()
      listener.onDismiss()
    }
  )
}
