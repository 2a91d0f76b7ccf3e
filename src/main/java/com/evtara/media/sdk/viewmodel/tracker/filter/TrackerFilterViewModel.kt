/*
 * Contract for a tracker filter view model: dropdown pickers, applied filters, a search field and
 * a label, plus clearFilter, which takes the pickerIndex carried by an ActiveFilterData.
 */
package com.evtara.media.sdk.viewmodel.tracker.filter

import com.evtara.media.sdk.viewmodel.components.vmd.SportsDropDownPicker
import com.evtara.media.sdk.viewmodel.components.vmd.SportsTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TrackerFilterViewModel : VMDViewModel {
    val pickers: List<SportsDropDownPicker>
    val activeFilterData: List<ActiveFilterData>
    val searchField: SportsTextFieldViewModel
    val activeFilterLabel: String

    fun clearFilter(pickerIndex: Int)
}
