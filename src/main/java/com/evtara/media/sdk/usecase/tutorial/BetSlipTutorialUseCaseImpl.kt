/*
 * Produces the bet slip tutorial's view data by reading its tutorial configuration from the
 * configuration use case and handing it to the shared mapping use case; Koin provides it as a
 * single instance.
 */
package com.evtara.media.sdk.usecase.tutorial

import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCase
import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.Single

@Single
@Instrumented
internal class BetSlipTutorialUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val tutorialConfigMappingUseCase: TutorialConfigMappingUseCase
) : BetSlipTutorialUseCase {
    /**
     * The property is read on every call, so no view data is cached here.
     */
    override fun getViewData(): TutorialViewData =
        tutorialConfigMappingUseCase.getViewData(configurationUseCase.betSlipTutorialConfig)
}
