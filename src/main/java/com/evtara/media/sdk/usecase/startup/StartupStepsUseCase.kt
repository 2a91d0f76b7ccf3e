package com.evtara.media.sdk.usecase.startup

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartupStepsUseCase {

    /**
     * Mirrors the brand flag that also decides whether the OneTrust banner step runs.
     */
    val isOneTrustEnabled: Boolean

    /**
     * Returns true if all startup steps have already been executed.
     * This means that at some point in the past it was determined that no startup
     * step could be executed anymore.
     * If false, then there may be startup steps remaining.
     */
    val isStartupComplete: Boolean

    /**
     * Executes the startup steps in order, unless startup is already complete.
     */
    suspend fun executeSteps(navigationDelegate: StartupNavigationDelegate)
}
