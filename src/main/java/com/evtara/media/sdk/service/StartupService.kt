/*
 * Contract for startup work, triggered through one parameterless execute method.
 */
package com.evtara.media.sdk.service

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartupService {
    fun execute()
}
