package com.evtara.media.sdk.viewmodel.widgets.trackinfo

import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The track info widget: venue, track image and the track figures.
 */
interface TrackInfoWidgetViewModel : WidgetViewModel {
    val venue: LabelViewModel
    val track: ImageViewModel
    val circuitLength: TrackInfoItemViewModel
    val totalLaps: TrackInfoItemViewModel
    val raceDistance: TrackInfoItemViewModel
    val topSpeed: TrackInfoItemViewModel
}
