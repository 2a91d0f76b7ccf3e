/*
 * Defines a Throwable with no message, used by the fallback request service to reject calls.
 */
package ca.zenvazo.jasper.backgroundservice

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class JasperKeepAliveNotAvailableException: Throwable()
