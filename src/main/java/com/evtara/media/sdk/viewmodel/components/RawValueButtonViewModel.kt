/*
 * Declares a button view model whose text, image resource and image alignment can also be read as
 * plain values. It inherits the hidden flag and optional action from RawValueViewModel.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

interface RawValueButtonViewModel : RawValueViewModel, ButtonViewModel {
    val rawText: String
    val rawImageResource: TrikotImageResource
    val rawImageAlignment: Alignment
}
