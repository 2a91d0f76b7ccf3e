/*
 * Contract that chooses which root navigation route the app starts on, based on the given
 * navigation data.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPRootUseCase {
    fun getStartingRoute(navigationData: GPRootNavigationData): GPRootNavigationRouteName
}
