/*
 * Exception with no message or cause, recognisable only by its class.
 */
package ca.zenvazo.jasper.player

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CustomBlackoutException : Exception()
