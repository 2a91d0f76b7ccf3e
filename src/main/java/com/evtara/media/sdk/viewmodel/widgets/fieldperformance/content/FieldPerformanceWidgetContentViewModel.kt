package com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The golf field performance widget's content: the chosen hole's figures, or their placeholders
 * while loading (the same view model on the pending data).
 */
interface FieldPerformanceWidgetContentViewModel : VMDWidgetContentViewModel {
    val stateViewModel:
            VMDStateViewModel<FieldPerformanceWidgetContentViewModel.SuccessStateViewModel, FieldPerformanceWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>

    /**
     * The view data's parts (`FieldPerformanceWidgetViewData`): the course, the hole picker, the
     * hole's stats, the field's performance by round (tabs) with each score's share, the footer.
     */
    interface SuccessStateViewModel : VMDViewModel {
        val isLoading: Boolean

        val venue: VMDTextViewModel
        val par: VMDTextViewModel
        val yards: VMDTextViewModel

        val holePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
        val holePickerValue: VMDTextViewModel
        val holePickerValueIcon: VMDImageViewModel

        val holeStats: VMDListViewModel<HoleStatsItemContent>
        val performance: VMDTextViewModel
        val tabs: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>>
        val pars: VMDListViewModel<HoleStatsItemContent>
        val footer: VMDTextViewModel
        val emptyText: VMDTextViewModel
    }
}
