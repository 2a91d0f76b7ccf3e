/*
 * Defines the standings tab of the pool hub: error, loading and search view models, plus sections
 * for experts, groups and a standings list of identifiable content.
 */
package com.zenvazo.grandpool.viewmodel.standings

import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.GPPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTabViewModel
import com.zenvazo.grandpool.viewmodel.search.GPSearchViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPStandingsTabViewModel : GPPoolHubTabViewModel {
    val error: GPErrorViewModel
    val expertsSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPoolerItemViewModel>>>
    val groupsSection: GPSectionViewModel<GPHomeGroupsViewModel>
    val loading: VMDLoadingViewModel
    val search: GPSearchViewModel
    val standingsSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<VMDIdentifiableContent>>>

    /**
     * Takes the index of the last visible item from the view layer.
     */
    fun lastVisibleIndex(value: Int)
}
