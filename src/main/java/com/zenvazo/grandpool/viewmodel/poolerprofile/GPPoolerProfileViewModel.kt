/*
 * Contract for the pooler profile screen. It exposes error and loading state, the pooler's
 * summary, a categories table whose rows are lists of ad-compatible items, and a nav bar.
 * Lifecycle callbacks come from VMDLifecycleViewModel.
 */
package com.zenvazo.grandpool.viewmodel.poolerprofile

import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomePoolerViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPoolerProfileViewModel : VMDLifecycleViewModel {

    val error: GPErrorViewModel
    val loading: VMDLoadingViewModel
    val pooler: GPHomePoolerViewModel
    /**
     * Each entry of the table is itself a list view model.
     */
    val categories: GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>
    val navBar: GPNavBarViewModel
}
