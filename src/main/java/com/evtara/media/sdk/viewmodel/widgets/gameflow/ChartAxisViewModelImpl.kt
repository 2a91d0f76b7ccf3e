/*
 * Converts axis view data into an axis view model once, at construction. The data's maxValue
 * becomes the axis length with no conversion, and each marker entry becomes a marker view model in
 * a list that is never hidden.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.sdk.usecase.widgets.ChartAxisViewData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.components.RawValueListViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class ChartAxisViewModelImpl(chartAxisViewData: ChartAxisViewData, override val isX: Boolean) : MutableViewModel(), ChartAxisViewModel {
    override val markersList: RawValueListViewModel<ChartAxisMarkerViewModel>
    override val totalLengthPixelUnits: Int = chartAxisViewData.maxValue

    init {
        // Marker ids are list positions turned into strings, for example "0", "1" and "2" for
        // three markers. Two markers with the same text still get different ids.
        markersList = MutableRawValueListViewModel(
                hidden = just(false),
                rawElements = chartAxisViewData.markers
                        .mapIndexed { index, markerViewData ->
                            ChartAxisMarkerViewModelImpl(markerViewData.markerText, markerViewData.normalizedPosition, index.toString())
                        })
    }
}
