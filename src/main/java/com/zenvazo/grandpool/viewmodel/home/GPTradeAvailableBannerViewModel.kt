/*
 * Defines what a trade-available banner view model gives the UI: an image, a message text and a
 * close button with image content, plus the trade navigation it inherits from the delegate.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPTradeAvailableBannerViewModel : VMDViewModel, GPTradeAvailableNavigationDelegate {
    val image: VMDImageViewModel
    val message: VMDTextViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
}
