/*
 * Builds one menu row from its view data: the text and icon come from the data, the arrow image is
 * fixed, and the identifier is the configuration's id. When the button is created, its
 * configuration block picks one navigation action from the item's configuration and installs it as
 * the tap action, so a tap only runs a lambda chosen up front. The log-out entry is the only one
 * that uses the token repository; all the others just call the root navigation controller.
 */
package com.zenvazo.grandpool.viewmodel.moresection

import com.zenvazo.grandpool.configuration.GPMoreSectionMenuItemConfiguration
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPMoreSectionItemViewData
import com.zenvazo.grandpool.viewmodel.moresection.rewards.GPRewardType
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class GPMoreSectionItemViewModelImpl(
        tokenRepository: GPTokenRepository,
        coroutineScope: CoroutineScope,
        itemData: GPMoreSectionItemViewData,
        navigationController: GPRootNavigationController
) :
        VMDViewModelImpl(coroutineScope),
        GPMoreSectionItemViewModel {

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(itemData.text, coroutineScope)
    override val icon: VMDImageViewModel = VMDComponents.Image.local(itemData.icon, coroutineScope)
    override val nextArrow: VMDImageViewModel = VMDComponents.Image.local(GPImageResource.NEXT_CHEVRON, coroutineScope)

    /**
     * Taken from the configuration rather than the display text, so the identifier stays the same
     * when the text changes.
     */
    override val identifier: String = itemData.itemConfiguration.id

    /**
     * The factory block runs with the new button as receiver, and that receiver is passed on as
     * the implementation type that configureButton needs in order to set the action.
     */
    override val button: VMDButtonViewModel<VMDNoContent> =
            VMDComponents.Button.empty(coroutineScope) {
                configureButton(itemData, navigationController, tokenRepository, this)
            }

    private fun configureButton(itemData: GPMoreSectionItemViewData, navigationController: GPRootNavigationController, tokenRepository: GPTokenRepository, button: VMDButtonViewModelImpl<VMDNoContent>) {
        // Used as an expression, this when must cover every configuration value. Each branch
        // returns a lambda rather than navigating, so for example PRIZES yields a function that
        // later calls navigateToRewards with PRIZES.
        val action = when (itemData.itemConfiguration) {
            GPMoreSectionMenuItemConfiguration.PROMOTIONS -> {
                { openPromotions(navigationController) }
            }
            GPMoreSectionMenuItemConfiguration.BRAND -> {
                { openRds(navigationController) }
            }
            GPMoreSectionMenuItemConfiguration.LOG_OUT -> {
                { logOutAndNavigateToWelcome(tokenRepository, navigationController) }
            }
            GPMoreSectionMenuItemConfiguration.PRIZES -> {
                { openPrizes(navigationController) }
            }
            GPMoreSectionMenuItemConfiguration.RULES -> {
                { openRules(navigationController) }
            }
            GPMoreSectionMenuItemConfiguration.NOTIFICATIONS -> {
                { openNotifications(navigationController) }
            }
        }

        // The tap action only runs the stored lambda, so nothing navigates until the button's
        // action fires.
        button.setAction {
            action.invokeAction()
        }
    }

    private fun openRds(navigationController: GPRootNavigationController) {
        navigationController.navigateToRds()
    }

    private fun logOutAndNavigateToWelcome(tokenRepository: GPTokenRepository, navigationController: GPRootNavigationController) {
        // logOut is called on the token repository before navigating; the welcome screen is then
        // shown with options naming the ROOT route and a true flag.
        tokenRepository.logOut()
        navigationController.navigateToWelcomeScreen(VMDNavigationOptions(GPRootNavigationRouteName.ROOT, true))
    }

    private fun openPromotions(navigationController: GPRootNavigationController) {
        navigationController.navigateToRewards(GPRewardType.PROMOTIONS)
    }

    private fun openPrizes(navigationController: GPRootNavigationController) {
        navigationController.navigateToRewards(GPRewardType.PRIZES)
    }

    private fun openRules(navigationController: GPRootNavigationController) {
        navigationController.navigateToRulesInfo()
    }

    private fun openNotifications(navigationController: GPRootNavigationController) {
        navigationController.navigateToManageNotificationPreferences()
    }

    /**
     * Runs the receiver function and adds no behavior beyond calling invoke.
     */
    private fun (() -> Unit).invokeAction() {
        this.invoke()
    }
}
