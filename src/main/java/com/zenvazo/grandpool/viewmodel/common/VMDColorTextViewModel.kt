/*
 * Text view model interface that also exposes a color value.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.properties.Color

interface VMDColorTextViewModel : VMDTextViewModel {
    val color: Color
}
