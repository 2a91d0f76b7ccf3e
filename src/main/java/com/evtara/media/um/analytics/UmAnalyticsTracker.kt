/*
 * Declares analytics hooks for page views, events, sign-ups and email verification steps. Every
 * method has an empty default body, so an implementer overrides only the calls it needs and the
 * others do nothing.
 */
package com.evtara.media.um.analytics

import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmAnalyticsTracker {
    fun setCurrentScreenName(currentScreenName: String) {}

    /**
     * The referring page may be omitted and then defaults to null.
     */
    fun trackPageView(
        pageSection: String,
        pageTitleParts: List<String>,
        referringPage: String? = null
    ) {}

    fun trackEvent(pageSection: String, eventName: String) {}

    fun trackSignedUp(pageSection: String, token: Token.Value) {}

    fun trackButtonActionEmailVerification(
        actionName: String,
        pageTitle: String,
        buttonName: String,
    ) {}

    fun trackEmailVerificationStep(
        screenType: String,
        pageTitle: String,
        referringPage: String,
    ) {}
}
