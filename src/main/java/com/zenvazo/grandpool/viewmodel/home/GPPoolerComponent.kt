package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationControllerImpl
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRoute
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTabViewModel
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.logger.Logger
import org.koin.core.parameter.parametersOf

/**
 * The base of the pool hub's tabs that show the signed-in pooler (home, standings, my team, trades,
 * injuries): the pooler's card, the tab's button title and nav bar title, its snack bar, the navigation stack the tab
 * hosts, and the pooler's data, which each tab combines with its own and retries with it.
 *
 * Like VMDLifecycleViewModelImpl, each appearance gets a scope of its own, cancelled when the tab
 * leaves: the first goes to [onAppear], the later ones to [onAppearSubsequent].
 */
@Instrumented
abstract class GPPoolerComponent(
    title: GPKWordTranslation,
    navigationBarTitle: GPKWordTranslation,
    private val logger: Logger,
    i18N: I18N,
    homeTabUseCase: GPHomeTabUseCase,
    private val selectedSection: GPPoolHubTab,
    coroutineScope: CoroutineScope,
    rootNavigationController: GPRootNavigationController,
) : VMDNavigationHostViewModelImpl<GPPoolHubNavigationRoute>(coroutineScope), GPPoolHubTabViewModel, KoinComponent {
    private var appearanceScope: CoroutineScope? = null
    private var appeared = false

    /**
     * No replay: a message emitted while nothing collects the snack bar is dropped.
     */
    val internalSnackBar = MutableSharedFlow<VMDSnackbarViewData>()

    /**
     * The signed-in pooler, loaded as soon as the tab is built.
     */
    val retryablePoolerData: RetryableDataFlow<GPPoolerViewData> =
        RetryableDataFlow(coroutineScope) { homeTabUseCase.getPoolerViewData() }

    /**
     * The pooler's card, following retryablePoolerData; resolved from Koin on first access.
     */
    val pooler: GPHomePoolerViewModel by inject { parametersOf(retryablePoolerData, coroutineScope) }

    override val initialRoute: GPPoolHubNavigationRoute = GPPoolHubNavigationRoute.Root()

    override val navigationController: GPPoolHubNavigationController =
        GPPoolHubNavigationControllerImpl(logger, this, rootNavigationController)

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(i18N[title], coroutineScope)

    /**
     * The tab's title with the signed-in pooler's initials and rank, and the button to the more section.
     */
    override val navBar: GPNavBarViewModel =
        GPHomeNavBarViewModelImpl(i18N, navigationBarTitle, coroutineScope, retryablePoolerData, rootNavigationController)

    override val snackBar: VMDFlow<VMDSnackbarViewData> = internalSnackBar.wrap()

    override fun onAppear() {
        appearanceScope?.cancel()
        val scope = CoroutineScope(coroutineScope.coroutineContext + SupervisorJob(coroutineScope.coroutineContext[Job]))
        appearanceScope = scope
        if (appeared) onAppearSubsequent(scope) else onAppear(scope)
        appeared = true
    }

    override fun onDisappear() {
        appearanceScope?.cancel()
        appearanceScope = null
    }

    open fun onAppear(coroutineScope: CoroutineScope) {}

    open fun onAppearSubsequent(coroutineScope: CoroutineScope) {}

    override fun onTabSelectedFirst() {
        logger.info("Navigating to tab $selectedSection")
    }

    override fun onTabSelectedSubsequent() {
        logger.info("Navigating to tab $selectedSection")
    }

    /**
     * Reselecting the tab does nothing here; a tab that reacts overrides it.
     */
    override fun onTabReselected() {
    }
}
