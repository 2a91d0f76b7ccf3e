/*
 * Base for buttons that report a selection flag, forwarding content and scope to
 * VMDButtonViewModelImpl.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import kotlinx.coroutines.CoroutineScope

abstract class SportsSelectableButtonViewModel<C: VMDContent>(content: C, coroutineScope: CoroutineScope) :
    VMDButtonViewModelImpl<C>(coroutineScope, content) {

    /**
     * Subclasses decide how selection is stored and updated.
     */
    abstract val isSelected: Boolean
}
