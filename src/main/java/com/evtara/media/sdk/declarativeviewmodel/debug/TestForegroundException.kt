/*
 * Exception carrying a fixed foreground-crash test message and no other state.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TestForegroundException : Exception("This is a test for a foreground crash")
