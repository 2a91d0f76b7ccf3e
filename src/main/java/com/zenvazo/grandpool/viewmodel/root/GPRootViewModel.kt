/*
 * Root navigation host contract over GPNavigationRoute, narrowing the host's controller to
 * GPRootNavigationController and exposing the route shown first.
 */
package com.zenvazo.grandpool.viewmodel.root

import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModel

interface GPRootViewModel : VMDNavigationHostViewModel<GPNavigationRoute> {
    override val navigationController: GPRootNavigationController

    override val initialRoute: GPNavigationRoute
}
