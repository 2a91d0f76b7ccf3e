package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * ViewModel that represents a Live Button.
 */
interface WatchHubLiveButtonViewModel : VMDViewModel {
    /**
     * Declaration order sets each entry's ordinal and natural ordering. Reordering or inserting
     * entries changes comparisons and any ordinal-based values.
     */
    enum class Style {
        PAST,
        LIVE,
        FUTURE,
    }

    /** The style / state of the component. */
    val style: Style

    /** The text to be displayed. */
    val text: VMDTextViewModel

    /** The image to be displayed depending on the Live state. */
    val image: VMDImageViewModel

    /** Callback to execute when the button is tapped. */
    val actionBlock: () -> Unit
}
