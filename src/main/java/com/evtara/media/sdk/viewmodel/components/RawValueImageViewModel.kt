/*
 * Declares an image view model whose URL, tint colour, alpha, placeholder and image resource can
 * be read as plain nullable values. It also has the hidden flag and action it inherits from
 * RawValueViewModel.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

interface RawValueImageViewModel : RawValueViewModel, ImageViewModel {
    val rawUrl: String?
    val rawTintColor: Color?
    val rawAlpha: Float?
    val rawPlaceholder: TrikotImageResource?
    val rawImageResource: TrikotImageResource?
}
