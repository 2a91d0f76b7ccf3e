/*
 * Shared contract for tutorials: each returns its screen content as TutorialViewData on request.
 */
package com.evtara.media.sdk.usecase.tutorial

import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TutorialUseCase {
    fun getViewData() : TutorialViewData
}
