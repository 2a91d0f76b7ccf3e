package com.evtara.media.sdk.usecase.analytics.provider

import com.evtara.media.sdk.constants.AnalyticsConst
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Handles all Crashlytics functionality.
 * - Updates current User's ID.
 * - Updates user attributes.
 * - Error logging
 * - Custom logs
 */
@Instrumented
interface FirebaseCrashlyticsProvider : AnalyticsProvider {

    /**
     * User consent flag for the corresponding Firebase service
     */
    fun updateUserConsent(consentGiven: Boolean)

    fun setUserId(userId: String)
    /**
     * Attribute values are untyped here, unlike the String-only map that recordException takes.
     */
    fun updateAttributes(attributes: Map<String, Any>)
    /**
     * message may be null, and attributes default to empty.
     */
    fun recordException(errorDomain: AnalyticsConst.ErrorDomain, message: String?,
            attributes: Map<String, String> = emptyMap()
    )
    fun logMessage(message: String)
}
