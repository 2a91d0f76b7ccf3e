/*
 * Exposes a recent trade as a text label plus its trade representation.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface GPRecentTradeViewModel {
    val label: VMDTextViewModel
    val tradeRepresentation: GPTradeRepresentationViewModel
}
