/*
 * Describes the empty trade tab: a recent trade summary, the next trade period text, a
 * notification message with its button, and a bottom ad.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

interface GPTradeTabEmptyViewModel : GPTradeTabContentViewModel {
    val recentTrade: GPRecentTradeViewModel
    val nextTradePeriod: VMDTextViewModel
    val notificationMessage: VMDTextViewModel
    val notificationButton: VMDButtonViewModel<VMDTextContent>
    val bottomAd: GPAdViewModel
}
