package com.zenvazo.grandpool.viewmodel.moresection.rewards

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The more section's rewards page (prizes or promotions, by GPRewardType).
 */
@Instrumented
interface GPRewardsViewModel : VMDLifecycleViewModel
