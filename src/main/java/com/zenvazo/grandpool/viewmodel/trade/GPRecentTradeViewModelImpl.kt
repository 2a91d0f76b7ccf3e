/*
 * Builds a recent trade entry from trade data and a trading window flag. The representation is
 * built straight from the supplied GPTradeRepresentationData, while the label depends only on
 * whether the trading window is open.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.viewmodel.dialog.GPTradeRepresentationData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlinx.coroutines.CoroutineScope

internal class GPRecentTradeViewModelImpl(
    i18N: I18N,
    isTradingWindowOpen: Boolean,
    coroutineScope: CoroutineScope,
    tradeData: GPTradeRepresentationData,
) : GPRecentTradeViewModel, VMDViewModelImpl(coroutineScope) {
    override val tradeRepresentation: GPTradeRepresentationViewModelImpl = GPTradeRepresentationViewModelImpl(
        tradeData,
        coroutineScope
    )

    /**
     * The label is uppercased after translation. An open window shows the already-done message and
     * a closed window shows the not-available message.
     */
    override val label: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        if (isTradingWindowOpen) {
            i18N.get(GPKWordTranslation.TRADE_ALREADY_DONE)
        } else {
            i18N.get(GPKWordTranslation.TRADE_NOT_AVAILABLE)
        }.uppercase(), coroutineScope
    )
}
