/*
 * Drives the in-app survey dialog. It builds the dialog view model through the factory, passing
 * itself and an analytics context, and forwards dismiss and start requests to the navigation
 * delegate. When the dialog becomes visible, it reports a popup-served event carrying the survey
 * id, a fixed title and the dialog's text.
 */
package com.evtara.media.sdk.viewmodel.survey.app

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogListener
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager

internal class AppSurveyDialogViewModelControllerImpl(
    private val viewData: AppSurveyViewData,
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: ViewModelFactory,
    private val i18N: I18N
) : AppSurveyDialogViewModelController(analyticsUseCase),
    SurveyDialogListener {
    companion object {
        const val PAGE_TITLE = "App Survey"
    }

    /**
     * Action context tagged with the inherited page section; it is handed to the factory together
     * with the view data.
     */
    private val commonActionContext =
        AnalyticsContext.CommonActionContext(sectionName = pageSection)

    override val viewModel: SurveyDialogViewModel =
        viewModelFactory.createAppSurveyDialogViewModel(viewData, this, commonActionContext)

    /**
     * Both forwarders use a safe call, so a dismiss or start request is dropped while no delegate
     * is attached.
     */
    override fun onDismiss() {
        navigationDelegate?.onDismiss()
    }

    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)

        // Uses the same null fallbacks as the dialog labels, so the reported text matches what is
        // shown. For example, "Quick question" and "Two minutes" become "Quick question Two
        // minutes".
        val pageDescription = listOf(
            viewData.description ?: i18N.get(KWordTranslation.APP_SURVEY_DESCRIPTION),
            viewData.subDescription ?: i18N.get(KWordTranslation.APP_SURVEY_SUB_DESCRIPTION)
        ).joinToString(" ")

        analyticsUseCase.onPopupServed(
            viewData.surveyId,
            PAGE_TITLE,
            pageDescription
        )
    }

    override fun startSurvey(url: String) {
        navigationDelegate?.startSurvey(url)
    }
}
