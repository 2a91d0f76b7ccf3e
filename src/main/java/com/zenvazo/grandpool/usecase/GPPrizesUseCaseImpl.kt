/*
 * Exposes the prize list from the configuration stream, emitting the "more" screen's prizes each
 * time the configuration emits.
 */
package com.zenvazo.grandpool.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPPrizesUseCaseImpl(
    private val configurationUseCase: GPConfigurationUseCase
) : GPPrizesUseCase {
    override fun getRewards() = configurationUseCase.configuration.map { it.moreScreen.prizes }
}
