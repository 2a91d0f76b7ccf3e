/*
 * Turns GPTradeRepresentationData into a trade graphic made of two performer view models and a
 * fixed trade-arrow icon, all sharing the caller's coroutine scope.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.viewmodel.dialog.GPTradeRepresentationData
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlinx.coroutines.CoroutineScope

internal class GPTradeRepresentationViewModelImpl(
    tradeData: GPTradeRepresentationData,
    coroutineScope: CoroutineScope
) : GPTradeRepresentationViewModel, VMDViewModelImpl(coroutineScope) {
    /**
     * The current performer image is marked as exchanged, so it shows EXCHANGE_ICON.
     */
    override val tradedPerformer: GPTradePerformerViewModelImpl = GPTradePerformerViewModelImpl(coroutineScope, true, tradeData.currentPerformerImage)
    override val icon: VMDImageViewModel = VMDComponents.Image.local(GPImageResource.TRADE_ARROW, coroutineScope)

    /**
     * The new performer image is marked as not exchanged, so it shows CHECK_MARK.
     */
    override val tradedByPerformer: GPTradePerformerViewModelImpl = GPTradePerformerViewModelImpl(coroutineScope, false, tradeData.newPerformerImage)
}
