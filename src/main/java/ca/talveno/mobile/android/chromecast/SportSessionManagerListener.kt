/*
 * Reports failed Cast session lifecycle events to Crashlytics and ignores the rest. Of the nine
 * callbacks, only session end, resume failure and start failure have bodies. Each of them returns
 * early on status code 0. Otherwise it records an exception under the Chromecast error domain,
 * with the numeric code and its readable name from CastStatusCodes.
 */
package ca.talveno.mobile.android.chromecast

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.usecase.analytics.provider.FirebaseCrashlyticsProvider
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SportSessionManagerListener(
    private val firebaseCrashlyticsProvider: FirebaseCrashlyticsProvider
) : SessionManagerListener<CastSession> {
    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        // Code 0 is the Cast success status, so a session that ends normally logs nothing. The
        // same early return guards the two failure callbacks below.
        if (error == 0) return

        // The message holds both the raw number and the name, so codes that CastStatusCodes cannot
        // name can still be identified.
        firebaseCrashlyticsProvider.recordException(
            AnalyticsConst.ErrorDomain.Chromecast,
            "Session ended with status code $error: ${CastStatusCodes.getStatusCodeString(error)}"
        )
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        if (error == 0) return

        firebaseCrashlyticsProvider.recordException(
            AnalyticsConst.ErrorDomain.Chromecast,
            "Session resume failed with status code $error: ${CastStatusCodes.getStatusCodeString(error)}"
        )
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        if (error == 0) return

        firebaseCrashlyticsProvider.recordException(
            AnalyticsConst.ErrorDomain.Chromecast,
            "Session start failed with status code $error: ${CastStatusCodes.getStatusCodeString(error)}"
        )
    }

    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
    }
}
