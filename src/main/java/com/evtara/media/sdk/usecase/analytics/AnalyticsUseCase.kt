package com.evtara.media.sdk.usecase.analytics

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.viewmodel.survey.ImmersiveSurveyActionType
import com.evtara.media.um.model.Token

/**
 * The app's analytics entry point: every receiver event, plus the page-view, event and sign-up
 * forms that callers hold as plain section names and title parts.
 */
interface AnalyticsUseCase : AnalyticsReceiver {
    fun trackPageView(pageSection: String, pageTitleParts: List<String>, referringPage: String?)

    fun trackPageView(pageSection: String, pageType: String?, pageTitleParts: List<String>)

    fun setCurrentScreenName(currentScreenName: String)

    fun trackSignedUp(pageSection: String, token: Token.Value)

    fun trackEmailVerificationStep(screenType: String, pageTitle: String, referringPage: String)

    fun trackButtonActionEmailVerification(actionName: String, pageTitle: String, buttonName: String)

    fun trackEvent(pageSection: String, eventName: String)

    /** The immersive survey dialog was shown: reported as a page view of its context. */
    fun onImmersiveSurveyShown(analyticsContext: AnalyticsContext)

    /** A button of the immersive survey dialog was tapped: reported as an event named by its action. */
    fun onImmersiveSurveyActionTapped(context: AnalyticsContext, type: ImmersiveSurveyActionType)
}
