/*
 * Root navigation host implementation. The use case picks a starting route name from the launch
 * data, and a navigation controller wired to this host and the delegate turns that name into the
 * initial route, carrying any deep link.
 */
package com.zenvazo.grandpool.viewmodel.root

import com.zenvazo.grandpool.usecase.GPRootUseCase
import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationControllerImpl
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModelImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.core.logger.Logger

internal class GPRootViewModelImpl(
    logger: Logger,
    rootUseCase: GPRootUseCase,
    navigationData: GPRootNavigationData,
    navigationDelegate: GPRootNavigationDelegate,
    coroutineScope: CoroutineScope
) : VMDNavigationHostViewModelImpl<GPNavigationRoute>(coroutineScope), GPRootViewModel {
    private val routeName: GPRootNavigationRouteName = rootUseCase.getStartingRoute(navigationData)

    override val navigationController: GPRootNavigationControllerImpl =
        GPRootNavigationControllerImpl(logger, this, navigationDelegate)

    /**
     * Must stay after routeName and navigationController, since Kotlin initializes properties in
     * declaration order and both are read here.
     */
    override val initialRoute: GPNavigationRoute =
        navigationController.createRoute(
            routeName,
            deepLink = navigationData.deepLink
        )
}
