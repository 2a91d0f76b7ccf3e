/*
 * Backs the in-app survey dialog with fixed view models: a brand logo, two labels and three
 * buttons. Their texts come from the survey data and fall back to translated defaults when a field
 * is null. Each button click first records the choice through the survey use case. It then logs a
 * call-to-action analytics event with the button's own text. Finally, it tells the listener either
 * to dismiss the dialog or to open the survey URL.
 */
package com.evtara.media.sdk.viewmodel.survey.app

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogListener
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class AppSurveyDialogViewModelImpl(
    viewData: AppSurveyViewData,
    i18N: I18N,
    appSurveyUseCase: AppSurveyUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    listener: SurveyDialogListener
) : MutableViewModel(), SurveyDialogViewModel {
    override val logo: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = ZenvaZoImageResources.BRAND_LOGO
    )

    override val description: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = viewData.description ?: i18N.get(KWordTranslation.APP_SURVEY_DESCRIPTION)
    )

    override val subDescription: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = viewData.subDescription ?: i18N.get(KWordTranslation.APP_SURVEY_SUB_DESCRIPTION)
    )

    /**
     * Kept as a field because the same text serves as both the button label and the analytics
     * button text. It is declared before the button so that it is already set when the button
     * reads it.
     */
    private val startButtonText: String =
        viewData.startButtonText ?: i18N.get(KWordTranslation.SURVEY_START_BUTTON_TEXT)
    /**
     * The click action captures the constructor arguments, so every click uses the use case, view
     * data and listener given at construction.
     */
    override val startButton: ButtonViewModel = MutableRawValueButtonViewModel(
        rawText = startButtonText,
        rawAction = ViewModelAction { onStartClicked(appSurveyUseCase, viewData, listener) }
    )

    private val snoozeButtonText: String =
        viewData.snoozeButtonText ?: i18N.get(KWordTranslation.SURVEY_SNOOZE_BUTTON_TEXT)
    override val snoozeButton: ButtonViewModel = MutableRawValueButtonViewModel(
        rawText = snoozeButtonText,
        rawAction = ViewModelAction { onSnoozeClicked(appSurveyUseCase, viewData, listener) }
    )

    private val dismissButtonText: String =
        viewData.dismissButtonText ?: i18N.get(KWordTranslation.SURVEY_DISMISS_BUTTON_TEXT)
    override val dismissButton: ButtonViewModel = MutableRawValueButtonViewModel(
        rawText = dismissButtonText,
        rawAction = ViewModelAction { onDismissClicked(appSurveyUseCase, viewData, listener) }
    )

    /**
     * Records the dismissal in the use case, logs the "dont show again" action, and only then
     * closes the dialog through the listener.
     */
    private fun onDismissClicked(
        asuc: AppSurveyUseCase,
        data: AppSurveyViewData,
        listener: SurveyDialogListener
    ) {
        asuc.trackAppSurveyDismissed(data.surveyId)
        trackButtonAction(
            "dont show again",
            data.surveyId,
            dismissButtonText
        )
        listener.onDismiss()
    }

    /**
     * Differs from dismiss only in the use-case call, setPromptShowDate for this survey id, and in
     * the analytics label. It also closes the dialog through onDismiss.
     */
    private fun onSnoozeClicked(
        asuc: AppSurveyUseCase,
        data: AppSurveyViewData,
        listener: SurveyDialogListener
    ) {
        asuc.setPromptShowDate(data.surveyId)
        trackButtonAction(
            "complete survey later",
            data.surveyId,
            snoozeButtonText
        )
        listener.onDismiss()
    }

    /**
     * Records the start and logs it, then passes the survey URL to the listener. This method does
     * not call onDismiss itself.
     */
    private fun onStartClicked(
        asuc: AppSurveyUseCase,
        data: AppSurveyViewData,
        listener: SurveyDialogListener
    ) {
        asuc.trackAppSurveyStarted(data.surveyId)
        trackButtonAction(
            "start survey",
            data.surveyId,
            startButtonText
        )
        listener.startSurvey(data.url)
    }

    /**
     * Sends every button event with the same fixed page name, "App Survey" (equal to the
     * controller's PAGE_TITLE), the element type "button" and the bottom position. Only the action
     * label, survey id and button text vary between buttons.
     */
    private fun trackButtonAction(action: String, surveyId: String, buttonText: String) {
        analyticsUseCase.onCallToActionClicked(
            action,
            surveyId,
            "App Survey",
            "button",
            buttonText,
            AnalyticsConst.AnalyticsPosition.BOTTOM
        )
    }
}
