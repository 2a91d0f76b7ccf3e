/*
 * Exception carrying a fixed background-crash test message and no other state.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TestBackgroundException : Exception("This is a test for a background crash")
