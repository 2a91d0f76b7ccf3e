/*
 * Declares how startup steps check opt-in eligibility and how a step is carried out.
 */
package com.evtara.media.sdk.usecase.startup

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartupNavigationDelegate {

    fun canExecuteOptIn(): Boolean

    suspend fun execute(step: StartupStep)
}
