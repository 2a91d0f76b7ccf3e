/*
 * Converts a TutorialConfiguration into TutorialViewData; BetSlipTutorialUseCaseImpl relies on it
 * for its screen content.
 */
package com.evtara.media.sdk.usecase.tutorial.mapping

import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfiguration
import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal interface TutorialConfigMappingUseCase {
    fun getViewData(config : TutorialConfiguration) : TutorialViewData
}
