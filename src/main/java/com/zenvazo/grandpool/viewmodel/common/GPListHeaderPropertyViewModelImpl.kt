/*
 * Wraps one header column: the label string becomes a text component built once in the given
 * scope, and the width rule is kept as given, so neither is rebound after construction.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class GPListHeaderPropertyViewModelImpl(
        coroutineScope: CoroutineScope,
        label: String,
        labelWidthType: GPListHeaderPropertyWidthType
) : GPListHeaderPropertyViewModel, VMDViewModelImpl(coroutineScope) {
    private val labelViewModel = VMDComponents.Text.withContent(label, coroutineScope)

    override val label: VMDTextViewModel
        get() = labelViewModel

    override val widthType: GPListHeaderPropertyWidthType = labelWidthType
}
