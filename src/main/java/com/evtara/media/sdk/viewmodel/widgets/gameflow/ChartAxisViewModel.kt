/*
 * Declares a chart axis as a list of markers, a total length and a flag telling whether it is the
 * X axis.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.viewmodel.components.RawValueListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface ChartAxisViewModel : ViewModel {
    val markersList: RawValueListViewModel<ChartAxisMarkerViewModel>
    val totalLengthPixelUnits: Int
    val isX: Boolean
}
