/*
 * Names the bet slip tutorial as a TutorialUseCase, adding no members.
 */
package com.evtara.media.sdk.usecase.tutorial

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipTutorialUseCase : TutorialUseCase {
}
