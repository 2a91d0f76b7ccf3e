/*
 * Derives the promotions list from the configuration stream, mapping each emitted configuration to
 * the "more" screen's promotions for GPRewardsUseCase callers.
 */
package com.zenvazo.grandpool.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPPromotionsUseCaseImpl(
    private val configurationUseCase: GPConfigurationUseCase
) : GPPromotionsUseCase {
    override fun getRewards() = configurationUseCase.configuration.map { it.moreScreen.promotions }
}
