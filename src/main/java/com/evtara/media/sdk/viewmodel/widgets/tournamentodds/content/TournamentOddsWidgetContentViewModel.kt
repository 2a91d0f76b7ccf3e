package com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The tournament odds widget's content: the odds, or the error when the data is invalid.
 */
interface TournamentOddsWidgetContentViewModel : VMDWidgetContentViewModel {
    val stateViewModel:
            VMDStateViewModel<TournamentOddsWidgetContentViewModel.SuccessStateViewModel, TournamentOddsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>

    /**
     * The odds' table, one page of players each, and the button to the sponsor's odds.
     */
    interface SuccessStateViewModel : VMDViewModel {
        /**
         * True on the loading placeholder data.
         */
        val isLoading: Boolean
        val table: VMDListViewModel<SportsTableViewModel>
        val seeMoreOdds: VMDButtonViewModel<VMDTextImageDescriptorPairContent>
    }
}
