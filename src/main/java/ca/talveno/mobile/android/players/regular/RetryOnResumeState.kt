/*
 * Three constants for no error, error with retry, and error without retry.
 */
package ca.talveno.mobile.android.players.regular

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal enum class RetryOnResumeState {
    NO_ERROR, ERROR_RETRY, ERROR_NO_RETRY
}
