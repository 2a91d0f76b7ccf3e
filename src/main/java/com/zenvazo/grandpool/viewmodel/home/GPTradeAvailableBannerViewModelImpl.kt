/*
 * Drives a banner that shows a trade-available message unless no banner data is set or the user
 * has closed it. The use case's view data flow feeds both the message text and the hidden state. A
 * local dismissed flag, changed by the close button, also hides the banner. A coroutine watches
 * the application state and calls toggle on that flag when the app is in the background while the
 * banner is dismissed.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.platform.GPApplicationState
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPActivityStateUseCase
import com.zenvazo.grandpool.usecase.GPTradeAvailableBannerUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailableBannerViewData
import com.zenvazo.grandpool.utils.toggle
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Instrumented
class GPTradeAvailableBannerViewModelImpl(
    tradeAvailableBannerUseCase: GPTradeAvailableBannerUseCase,
    activityStateUseCase: GPActivityStateUseCase,
    private val tradeNavigationAction: () -> Unit,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPTradeAvailableBannerViewModel {
    private val viewData = tradeAvailableBannerUseCase.getTradeAvailableBannerViewData()

    /**
     * Only Value emissions pass, so a NotSet emission leaves the message at its last text instead
     * of clearing it.
     */
    private val tradeAvailableBannerFlow = viewData.filterIsInstance<GPTradeAvailableBannerViewData.Value>()
    private val dismissed = MutableStateFlow(false)

    override val image = VMDComponents.Image.local(GPImageResource.TRADE_AVAILABLE_BANNER_ICON, coroutineScope)
    override val message = VMDComponents.Text.empty(coroutineScope) { bindMessage(this) }
    override val closeButton = VMDComponents.Button.withImage(GPImageResource.CLOSE_BUTTON, coroutineScope) { configureCloseButton(this) }

    init {
        coroutineScope.launch {
            // Reset the dismissal once the app goes to the background
            combine(activityStateUseCase.state, dismissed) { applicationState, isDismissed ->
                if (applicationState == GPApplicationState.BACKGROUND && isDismissed) {
                    dismissed.toggle()
                }
            }.collect()
        }

        // Starts hidden so nothing shows before the combined flow first emits.
        isHidden = true
        // The banner is hidden when the view data is NotSet or the flag is true, so it shows only
        // for a Value that has not been dismissed.
        bindHidden(combine(viewData, dismissed) { viewData, dismiss ->
            viewData == GPTradeAvailableBannerViewData.NotSet || dismiss
        })
    }

    override fun navigateToTrades() {
        tradeNavigationAction.invoke()
    }

    private fun configureCloseButton(button: VMDButtonViewModelImpl<VMDImageContent>) {
        // Closing changes the same flag that the background reset reads.
        button.setAction { dismissed.toggle() }
    }

    private fun bindMessage(text: VMDTextViewModelImpl) {
        text.bindText(tradeAvailableBannerFlow.map { it.message })
    }
}
