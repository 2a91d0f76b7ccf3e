/*
 * Image view model tagged with a fixed identifier; image state and updates come unchanged from
 * VMDImageViewModelImpl.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Implementation of the [VMDImageViewModel] with an identifier.
 */
class SportsIdentifiableImageViewModel(identifier: String, coroutineScope: CoroutineScope) :
    VMDImageViewModelImpl(coroutineScope), SportsIdentifiableContent {
    /**
     * Set from the constructor argument and read-only afterwards.
     */
    override val identifier: String = identifier
}
