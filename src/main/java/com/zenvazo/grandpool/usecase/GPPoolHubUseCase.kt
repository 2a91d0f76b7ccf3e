package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolHubUseCase {
    /**
     * Nullable; callers must handle getting no route back.
     */
    suspend fun getRoute(): GPRootNavigationRouteName?
}

/**
 * Sends the user where the pool wants him first (welcome screen, pooler creation), if anywhere.
 */
suspend fun GPPoolHubUseCase.validatePool(rootNavigationController: GPRootNavigationController) {
    getRoute()?.let { rootNavigationController.navigateToScreen(it) }
}
