/*
 * Implements DoubleTextViewModel with two fixed labels, each built once from the raw string passed
 * to the constructor.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class DoubleTextViewModelImpl(
    label1Text: String,
    label2Text: String
) : MutableViewModel(), DoubleTextViewModel {
    override val text1: LabelViewModel = MutableRawValueLabelViewModel(label1Text)
    override val text2: LabelViewModel = MutableRawValueLabelViewModel(label2Text)
}
