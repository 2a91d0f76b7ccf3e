/*
 * Declares the injuries screen's view model: a sectioned injury list, a team picker over
 * TeamPickerEntryData and a readiness trigger.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueInjuriesViewModel : ViewModel {
    val injuriesList: SectionsViewModel
    val teamPicker: PickerViewModel<TeamPickerEntryData>

    /**
     * LeagueInjuriesViewModelControllerImpl.onReady forwards here.
     */
    fun onReady()
}
