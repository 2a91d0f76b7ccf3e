/*
 * Declares the view-model contract for an injuries tab that plugs into the pool hub as one of its
 * tabs. Alongside the holders for the loading, error and empty states, it exposes a top ad and one
 * section whose table wraps a list of ad-compatible items.
 */
package com.zenvazo.grandpool.viewmodel.injuries

import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTabViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPInjuriesTabViewModel : GPPoolHubTabViewModel {
    val topAd: GPAdViewModel
    val loading: VMDLoadingViewModel
    val error: GPErrorViewModel
    val empty: GPEmptyViewModel

    val injuredPlayersSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>>
}
