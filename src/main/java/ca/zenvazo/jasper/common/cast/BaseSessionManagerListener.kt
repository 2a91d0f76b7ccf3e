/*
 * Provides empty bodies for the Cast SessionManagerListener callbacks, so that a subclass
 * overrides only the callbacks it needs.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * T fixes the concrete Session type, so overrides receive that type without casting.
 */
@Instrumented
open class BaseSessionManagerListener<T : Session> : SessionManagerListener<T> {

    override fun onSessionEnded(session: T, error: Int) {
    }

    override fun onSessionResumed(session: T, wasSuspended: Boolean) {
    }

    override fun onSessionResumeFailed(session: T, error: Int) {
    }

    override fun onSessionStarted(session: T, sessionId: String) {
    }

    override fun onSessionStartFailed(session: T, error: Int) {
    }

    override fun onSessionEnding(session: T) {
    }

    override fun onSessionResuming(session: T, sessionId: String) {
    }

    override fun onSessionSuspended(session: T, reason: Int) {
    }

    override fun onSessionStarting(session: T) {
    }

}
