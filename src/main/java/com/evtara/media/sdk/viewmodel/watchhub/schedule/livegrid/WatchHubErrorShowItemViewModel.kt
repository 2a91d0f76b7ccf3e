package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

/**
 * ViewModel representing an error, meant to inform viewers that something went wrong while
 * displaying a show.
 */
interface WatchHubErrorShowItemViewModel : IdentifiableGridSpanViewModel {
    /** A message indicating an error. */
    val text: VMDTextViewModel
}
