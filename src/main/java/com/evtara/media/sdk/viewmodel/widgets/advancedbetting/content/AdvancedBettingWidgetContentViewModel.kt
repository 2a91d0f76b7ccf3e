package com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AdvancedBettingWidgetContentViewModel : VMDWidgetContentViewModel, AcBodyWidgetViewModel {
    val stateViewModel:
            VMDStateViewModel<AdvancedBettingWidgetContentViewModel.SuccessStateViewModel, AdvancedBettingWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>

    /**
     * Content shown while loading (on the placeholder data) and once the bets are loaded.
     */
    interface SuccessStateViewModel : VMDViewModel
}
