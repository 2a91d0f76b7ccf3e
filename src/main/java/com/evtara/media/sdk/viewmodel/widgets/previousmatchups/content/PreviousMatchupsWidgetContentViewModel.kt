package com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The previous matchups widget's content: the games, their placeholders while loading, or the
 * error on invalid data.
 */
interface PreviousMatchupsWidgetContentViewModel : VMDWidgetContentViewModel {
    val stateViewModel:
            VMDStateViewModel<PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel, PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>

    /**
     * A tab per list (each team's recent games, their games against each other) and the selected
     * list's games as a table, one page of games a table.
     */
    interface SuccessStateViewModel : VMDViewModel {
        val tabs: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>>
        val table: VMDListViewModel<SportsTableViewModel>
        val emptyViewText: VMDTextViewModel

        /**
         * True on the loading placeholder data.
         */
        val isLoading: Boolean
        val currentPageIndex: Int

        // Index of the page to show; currentPageIndex reports the current one.
        fun setCurrentIndex(index: Int)
    }
}
