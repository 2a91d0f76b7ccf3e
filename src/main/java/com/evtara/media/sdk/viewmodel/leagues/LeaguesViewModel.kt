/*
 * Declares what the leagues screen exposes: the group details view model, the current floating-bar
 * drawer content, a grid builder and a way to clear the search.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarDrawerContent
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface LeaguesViewModel : ViewModel {
    val groupDetails: LeaguesGroupDetailsViewModel
    val drawerContent: StateFlow<LeagueFloatingBarDrawerContent>

    /**
     * The grid is built on demand for a given column count and ad insertion setup, so callers with
     * different layouts can each request their own list.
     */
    fun grid(
        spanCount: Int,
        adInsertionConfiguration: AdInsertionConfiguration,
    ): ListViewModel<ListItemViewModel>

    fun resetSearch()
}
