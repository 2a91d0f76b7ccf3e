package com.zenvazo.grandpool.viewmodeldeclarative

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlinx.coroutines.CoroutineScope

/**
 * A text button in [coroutineScope] that runs [action] when tapped, then set up by [block].
 */
fun vmdButtonWithText(
    coroutineScope: CoroutineScope,
    text: String,
    action: () -> Unit,
    block: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {},
): VMDButtonViewModelImpl<VMDTextContent> =
    VMDComponents.Button.withText(text, coroutineScope) {
        setAction(action)
        block()
    }
