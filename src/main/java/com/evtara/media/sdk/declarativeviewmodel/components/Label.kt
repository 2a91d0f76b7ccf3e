package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * A text view model in [coroutineScope], set up by [block].
 */
fun label(coroutineScope: CoroutineScope, block: VMDTextViewModelImpl.() -> Unit = {}): VMDTextViewModelImpl =
    VMDComponents.Text.empty(coroutineScope, block)
