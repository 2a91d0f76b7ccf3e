package com.zenvazo.grandpool.viewmodel.moresection.rewards

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.zenvazo.grandpool.configuration.GPRewardItemData
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.GPPrizesUseCase
import com.zenvazo.grandpool.usecase.GPPromotionsUseCase
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

/**
 * The prizes or the promotions of the configuration's more screen, as the more section's entry
 * chose; the nav bar's back button returns to the more section.
 */
@Instrumented
class GPRewardsViewModelImpl(
    i18N: I18N,
    prizesUseCase: GPPrizesUseCase,
    promotionsUseCase: GPPromotionsUseCase,
    rewardType: GPRewardType,
    rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope,
) : VMDLifecycleViewModelImpl(coroutineScope), GPRewardsViewModel {
    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(
        title = i18N[
            when (rewardType) {
                GPRewardType.PRIZES -> GPKWordTranslation.PRIZES_SECTION_TITLE
                GPRewardType.PROMOTIONS -> GPKWordTranslation.PROMOTIONS_SECTION_TITLE
            }
        ],
        coroutineScope = coroutineScope,
        backButtonHidden = false,
        backActionBlock = { rootNavigationController.pop() },
    )

    private val useCase = when (rewardType) {
        GPRewardType.PRIZES -> prizesUseCase
        GPRewardType.PROMOTIONS -> promotionsUseCase
    }

    override val rewards: VMDListViewModel<GPRewardItemViewModel> =
        VMDComponents.List.empty<GPRewardItemViewModel>(coroutineScope).apply {
            bindElements(useCase.getRewards().map { items -> items.mapIndexed { index, item -> RewardItem(index, item, coroutineScope) } })
        }

    private class RewardItem(index: Int, data: GPRewardItemData, coroutineScope: CoroutineScope) :
        VMDViewModelImpl(coroutineScope), GPRewardItemViewModel {
        override val identifier: String = "$index"
        override val image: VMDImageViewModel = VMDComponents.Image.remote(url = data.imageUrl, coroutineScope = coroutineScope) {
            isHidden = data.imageUrl == null
        }
        override val title: VMDTextViewModel = VMDComponents.Text.withContent(data.title, coroutineScope)
        override val description: VMDTextViewModel = VMDComponents.Text.withContent(data.description.orEmpty(), coroutineScope) {
            isHidden = data.description == null
        }
    }
}
