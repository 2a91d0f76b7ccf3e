/*
 * Prizes use case: the rewards contract, with no members of its own.
 */
package com.zenvazo.grandpool.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPrizesUseCase : GPRewardsUseCase
