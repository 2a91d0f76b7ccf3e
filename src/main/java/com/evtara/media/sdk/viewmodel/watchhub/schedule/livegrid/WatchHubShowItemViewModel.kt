/*
 * Describes the view model for one show cell in a live schedule grid, including its visual style.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface WatchHubShowItemViewModel : IdentifiableGridSpanViewModel {

    val name: VMDTextViewModel

    val duration: VMDTextViewModel

    val style: Style

    val playIcon: VMDImageViewModel

    /**
     * A null action means the cell offers nothing to run when tapped.
     */
    val actionBlock: (() -> Unit)?

    enum class Style {
        LIVE,
        DARK
    }
}
