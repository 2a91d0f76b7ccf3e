/*
 * Declares the contract for a player props widget's content. A single state view model holds
 * either a data state or a generic error. The data state groups a category picker with its shown
 * value and icon, a list of player prop rows, a button for the betting slip, an empty-list text
 * and paging values. Implementations rebuild this state from outside data.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerPropsWidgetContentViewModel : VMDWidgetContentViewModel, AcBodyWidgetViewModel {
    /**
     * The first two type arguments are both DataStateViewModel and the third is
     * GenericErrorViewModel. The builder in this package fills only the error slot or only the
     * success slot.
     */
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, GenericErrorViewModel>

    @Instrumented
    interface DataStateViewModel : VMDViewModel {
        val categoryPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
        val categoryPickerValue: VMDTextViewModel
        val categoryPickerValueIcon: VMDImageViewModel

        val playerProps: VMDListViewModel<PlayerPropViewModel>
        val openBettingSlip: VMDButtonViewModel<VMDTextImageDescriptorPairContent>

        val emptyViewText: VMDTextViewModel
        // Read together with maxPlayerPerPage to tell which slice of playerProps is current.
        val currentPageIndex: Int
        val maxPlayerPerPage: Int

        // The only mutating member here, the way the view moves currentPageIndex.
        fun setCurrentIndex(index: Int)
    }
}
