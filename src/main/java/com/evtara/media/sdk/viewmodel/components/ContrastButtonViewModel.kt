/*
 * A button that also publishes whether its contrast is light.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import org.reactivestreams.Publisher

interface ContrastButtonViewModel : ButtonViewModel {
    val lightContrast: Publisher<Boolean>
}
