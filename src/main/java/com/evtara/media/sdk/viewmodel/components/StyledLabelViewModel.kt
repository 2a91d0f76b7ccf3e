/*
 * Declares a label view model with a font size, an optional line count and a fixed-lines flag.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel

interface StyledLabelViewModel : LabelViewModel {
    val fixedNumberOfLines: Boolean
    val fontSize: Int
    val numberOfLines: Int?
}
