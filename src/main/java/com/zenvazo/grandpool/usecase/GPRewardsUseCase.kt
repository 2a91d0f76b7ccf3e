/*
 * Shared contract for streams of reward items, which prizes and promotions implementations both
 * follow.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPRewardItemData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPRewardsUseCase {
    fun getRewards(): Flow<List<GPRewardItemData>>
}
