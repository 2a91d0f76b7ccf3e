/*
 * Declares a label view model whose plain text and rich text can be read as nullable values,
 * besides the raw hidden flag and action.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.text.RichText

interface RawValueLabelViewModel : RawValueViewModel, LabelViewModel {
    val rawText: String?
    val rawRichText: RichText?
}
