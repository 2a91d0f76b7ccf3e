/*
 * Builds the images for one performer in a trade: a remote picture given together with a
 * placeholder resource, and a local logo chosen by whether the performer was exchanged.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlinx.coroutines.CoroutineScope

internal class GPTradePerformerViewModelImpl(
    coroutineScope: CoroutineScope,
    isExchanged: Boolean,
    imageUrl: String? = null
) : GPTradePerformerViewModel, VMDViewModelImpl(coroutineScope) {
    override val image: VMDImageViewModel = VMDComponents.Image.remote(
        imageUrl,
        GPImageResource.PERFORMER_PLACEHOLDER,
        coroutineScope
    )
    /**
     * Exchanged performers get EXCHANGE_ICON and others get CHECK_MARK.
     * GPTradeRepresentationViewModelImpl builds one performer of each kind.
     */
    override val logo: VMDImageViewModel = VMDComponents.Image.local(
        if (isExchanged) {
            GPImageResource.EXCHANGE_ICON
        } else {
            GPImageResource.CHECK_MARK
        },
        coroutineScope
    )
}
