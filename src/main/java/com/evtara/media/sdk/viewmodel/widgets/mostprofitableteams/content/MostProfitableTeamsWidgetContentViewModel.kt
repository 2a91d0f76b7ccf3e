/*
 * Declares the contract for the most-profitable-teams widget content, which is a widget content
 * view model and an article body widget. It exposes a single state view model. Its success content
 * carries tabs, a table list, a category picker, paging values and an empty-view text.
 */
package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface MostProfitableTeamsWidgetContentViewModel : VMDWidgetContentViewModel, AcBodyWidgetViewModel {
    /**
     * Two of the three type slots are SuccessStateViewModel and the third is
     * GenericErrorViewModel, so non-error states share one content type.
     */
    val stateViewModel:
            VMDStateViewModel<MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel, GenericErrorViewModel>

    interface SuccessStateViewModel : VMDViewModel {
        // Identifies which of the tabs entries is currently selected.
        val selectedTabId: String

        val tabs: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>>
        val table: VMDListViewModel<SportsTableViewModel>

        val categoryPickerValue: VMDTextViewModel
        val categoryPickerValueIcon: VMDImageViewModel
        // The picker's items carry text content, and categoryPickerValue with
        // categoryPickerValueIcon show the picked value beside it.
        val categoryPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>

        // Paging values for the table: page size, loading flag and the index of the page being
        // shown.
        val maxPlayerPerPage: Int
        val isLoading: Boolean
        val currentPageIndex: Int

        val emptyViewText: VMDTextViewModel

        // The header is nullable, so callers may report a tap without header data.
        fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?)

        // Changes the page reported by currentPageIndex.
        fun setCurrentIndex(index: Int)
    }

}
