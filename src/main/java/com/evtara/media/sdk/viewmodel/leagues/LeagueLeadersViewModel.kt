/*
 * Declares what a league leaders screen's view model exposes: a section tab list, a season type
 * picker and a list of leader section view models. Retry and refresh come from the parent
 * interfaces.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueLeadersViewModel : ViewModel, RetryableViewModel, RefreshableViewModel {
    val sectionSelector: TabListViewModel
    val seasonTypePicker: PickerViewModel<LeagueLeadersSeasonTypeData>
    val leaders: ListViewModel<LeagueLeadersSectionViewModel>

    /**
     * The controller calls this from its own onReady, after the base controller's onReady has run.
     */
    fun onReady()
}
