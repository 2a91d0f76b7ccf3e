/*
 * Text view model tagged with a read-only identifier; everything else is inherited.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import kotlinx.coroutines.CoroutineScope

class SportsIdentifiableTextViewModel(identifier: String, coroutineScope: CoroutineScope) :
    VMDTextViewModelImpl(coroutineScope), SportsIdentifiableContent {

    /**
     * Type is inferred as String from the parameter.
     */
    override val identifier = identifier
}
