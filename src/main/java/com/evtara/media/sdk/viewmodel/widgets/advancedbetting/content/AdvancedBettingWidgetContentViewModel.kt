package com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextImageContent
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingSlipRowViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTextStyle
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AdvancedBettingWidgetContentViewModel : VMDWidgetContentViewModel, AcBodyWidgetViewModel {
    val stateViewModel:
            VMDStateViewModel<AdvancedBettingWidgetContentViewModel.SuccessStateViewModel, AdvancedBettingWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>

    /**
     * Content shown while loading (on the placeholder data) and once the bets are loaded.
     */
    interface SuccessStateViewModel : VMDViewModel {
        /**
         * True on the loading placeholder data, where the tiles show as placeholders.
         */
        val isLoading: Boolean

        /**
         * The tabs of odds; a tap selects that tab.
         */
        val categories: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDStylizedTextImageContent<BettingTextStyle>>>

        /**
         * One row per competitor (and the draw), with its bet tiles.
         */
        val rows: List<BettingSlipRowViewModel>

        /**
         * Opens the sponsor's slip with the selected bets.
         */
        val addToBettingSlip: VMDButtonViewModel<VMDTextContent>

        /**
         * Opens the sponsor's odds.
         */
        val seeMoreOdds: VMDButtonViewModel<VMDTextImageDescriptorPairContent>

        /**
         * Opens the app's bet slip.
         */
        val betSlipButton: VMDButtonViewModel<VMDTextContent>

        // The header is nullable, so implementations must handle a call with no header.
        fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?)
    }
}
