package ca.zenvazo.jasper.authentication

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Interface for observing JasperAuthToken events.
 * Clients can implement this interface to be notified when the auth token has expired.
 * The observer is only held through a WeakReference.
 */
@Instrumented
public interface JasperAuthTokenObserver {
    /**
     * Called when the JasperAuthToken has expired.
     */
    public fun onTokenExpired()
}
