package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Color

/**
 * Represents a colored view model.
 *
 */
interface ColoredButtonViewModel : ButtonViewModel {
    /**
     * The color.
     */
    val color: Color
}
