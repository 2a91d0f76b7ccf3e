/*
 * Groups the tracker table, its filter view model and a filterIdentifiers string into one screen
 * view model.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface TrackerViewModel: VMDViewModel {
    val table: TrackerTableViewModel
    val filter: TrackerFilterViewModel

    val filterIdentifiers: String
}
