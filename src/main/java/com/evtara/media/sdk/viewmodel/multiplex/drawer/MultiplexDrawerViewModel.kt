/*
 * Declares the channel drawer's view model: a title and a selection count, a confirm button, a
 * toast and whether the drawer is presented. The state view model uses DataStateViewModel for both
 * its pending and success states, so loading placeholders and loaded channels render through the
 * same channel list, while failures use ErrorStateViewModel with a retry button and a message.
 * showErrorToast is the entry point for raising the toast from outside.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
interface MultiplexDrawerViewModel : VMDViewModel {

    val title: VMDTextViewModel
    val titleCount: VMDTextViewModel
    val confirmButton: VMDButtonViewModel<VMDTextImagePairContent>
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, ErrorStateViewModel>
    val toastViewModel: MultiplexDrawerToastViewModel

    val presented: Boolean

    /**
     * Whether the cast route button shows.
     */
    val routeButtonState: StateFlow<Boolean>

    /**
     * Passing NONE hides the toast again.
     */
    fun showErrorToast(type: MultiplexDrawerToastError)

    @Instrumented
    interface DataStateViewModel : VMDViewModel {
        val channels: VMDListViewModel<MultiplexDrawerItemViewModel>
    }

    @Instrumented
    interface ErrorStateViewModel : VMDViewModel {
        val retryButton: VMDButtonViewModel<VMDTextImagePairContent>
        val errorMessage: VMDTextViewModel
    }
}
