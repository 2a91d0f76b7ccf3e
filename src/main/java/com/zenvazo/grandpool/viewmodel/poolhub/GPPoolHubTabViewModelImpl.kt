/*
 * Base tab view model shared by the pool hub tabs. The title text and the nav bar are built from
 * the same buttonTitle. A pool hub navigation controller is created with this instance as its host
 * and the root controller as a second argument. Snackbar messages are pushed into internalSnackBar
 * and exposed through the wrapped snackBar. The selection callbacks only log the tab, and the
 * lifecycle and reselection hooks are empty, so subclasses supply any real work.
 */
package com.zenvazo.grandpool.viewmodel.poolhub

import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarButtons
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationControllerImpl
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRoute
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

import org.koin.core.logger.Logger

@Instrumented
internal open class GPPoolHubTabViewModelImpl(
    private val logger: Logger,
    buttonTitle: String,
    private val tab: GPPoolHubTab,
    coroutineScope: CoroutineScope,
    navigationController: GPRootNavigationController,
) : VMDNavigationHostViewModelImpl<GPPoolHubNavigationRoute>(coroutineScope), GPPoolHubTabViewModel {

    /**
     * With the default MutableSharedFlow settings there is no replay and no extra buffer. An emit
     * made while nothing collects is dropped, and otherwise it suspends until every collector
     * takes it.
     */
    val internalSnackBar = MutableSharedFlow<VMDSnackbarViewData>()

    override val initialRoute: GPPoolHubNavigationRoute = GPPoolHubNavigationRoute.Root()

    /**
     * Inside this initializer, navigationController refers to the constructor parameter of type
     * GPRootNavigationController, not to the property being declared. The controller also receives
     * this instance as its host.
     */
    override val navigationController: GPPoolHubNavigationController =
        GPPoolHubNavigationControllerImpl(logger, this, navigationController)
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(buttonTitle, coroutineScope)
    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(
        title = buttonTitle,
        coroutineScope = coroutineScope,
        rightButtons = listOf(GPNavBarButtons.moreSectionButton(coroutineScope, navigationController)),
    )
    /**
     * Subscribers get the same stream that internalSnackBar emits into.
     */
    override val snackBar: VMDFlow<VMDSnackbarViewData> = internalSnackBar.wrap()

    /**
     * The first selection and later selections log the same message, which includes the enum name
     * of the tab.
     */
    override fun onTabSelectedFirst() {
        logger.info("Navigating to tab $tab")
    }

    override fun onTabSelectedSubsequent() {
        logger.info("Navigating to tab $tab")
    }

    /**
     * The tab starts and stops nothing with its view; subclasses override these to add work.
     */
    override fun onAppear() {
    }

    override fun onDisappear() {
    }

    /**
     * Reselecting the current tab does nothing unless a subclass overrides this.
     */
    override fun onTabReselected() {
    }
}
