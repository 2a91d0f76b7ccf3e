package com.zenvazo.grandpool.viewmodel.moresection.rewards

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The more section's rewards page (prizes or promotions, by GPRewardType): its nav bar and the
 * configuration's rewards of that type.
 */
@Instrumented
interface GPRewardsViewModel : VMDLifecycleViewModel {
    val navBar: GPNavBarViewModel
    val rewards: VMDListViewModel<GPRewardItemViewModel>
}

/**
 * One prize or promotion: its image, title and description.
 */
interface GPRewardItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val image: VMDImageViewModel
    val title: VMDTextViewModel
    val description: VMDTextViewModel
}
