/*
 * Forwards each UmAnalyticsTracker call unchanged to the analytics use case, with no logic of its
 * own. Every call looks the use case up again through app.serviceLocator. Because app is a var,
 * calls go to whichever App and use case are in place at the moment of the call.
 */
package ca.talveno.mobile.android.analytics

import ca.talveno.mobile.android.common.App

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidUmAnalyticsTrackerImpl(var app: App) : UmAnalyticsTracker {

    override fun setCurrentScreenName(currentScreenName: String) {
        app.serviceLocator.analyticsUseCase.setCurrentScreenName(currentScreenName)
    }

    override fun trackButtonActionEmailVerification(
        actionName: String,
        pageTitle: String,
        buttonName: String
    ) {
        app.serviceLocator.analyticsUseCase.trackButtonActionEmailVerification(
            actionName,
            pageTitle,
            buttonName
        )
    }

    override fun trackEmailVerificationStep(
        screenType: String,
        pageTitle: String,
        referringPage: String
    ) {
        app.serviceLocator.analyticsUseCase.trackEmailVerificationStep(
            screenType,
            pageTitle,
            referringPage
        )
    }

    override fun trackEvent(
        pageSection: String,
        eventName: String
    ) {
        app.serviceLocator.analyticsUseCase.trackEvent(
            pageSection,
            eventName
        )
    }

    override fun trackPageView(
        pageSection: String,
        pageTitleParts: List<String>,
        referringPage: String?
    ) {
        // pageTitleParts is passed on as a list without being joined. A null referringPage is
        // forwarded as null and is not replaced by a default.
        app.serviceLocator.analyticsUseCase.trackPageView(
            pageSection,
            pageTitleParts,
            referringPage
        )
    }

    /**
     * The token is handed over as Token.Value, so the use case gets the value itself rather than
     * the wrapper.
     */
    override fun trackSignedUp(pageSection: String, token: Token.Value) {
        app.serviceLocator.analyticsUseCase.trackSignedUp(
            pageSection,
            token
        )
    }
}
