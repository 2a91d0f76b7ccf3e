/*
 * Promotions reuse the rewards contract, so they share its getRewards flow.
 */
package com.zenvazo.grandpool.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPromotionsUseCase : GPRewardsUseCase
