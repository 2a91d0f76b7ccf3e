package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolHubUseCase {
    /**
     * Nullable; callers must handle getting no route back.
     */
    suspend fun getRoute(): GPRootNavigationRouteName?
}
