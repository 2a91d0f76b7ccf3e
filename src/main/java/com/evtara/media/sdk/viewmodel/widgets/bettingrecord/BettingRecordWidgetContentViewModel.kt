package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The betting record widget's content: the records, their placeholders while loading, or the
 * error when there is no view data.
 */
interface BettingRecordWidgetContentViewModel : VMDWidgetContentViewModel {
    val stateViewModel:
            VMDStateViewModel<BettingRecordWidgetContentViewModel.SuccessStateViewModel, BettingRecordWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>

    /**
     * The record's tabs (money line, spread, over/under) and the two teams' columns.
     */
    interface SuccessStateViewModel : VMDViewModel {
        val bettingCategories: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>>
        val firstColumn: BettingRecordColumnViewModel
        val secondColumn: BettingRecordColumnViewModel

        /**
         * True on the placeholder data shown while loading.
         */
        val isLoading: Boolean

        fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?)
    }
}
