/*
 * Declares what a draft screen exposes to its view: a list of card items shown one at a time, with
 * previous, next and confirm buttons, progress, processing, error and nav bar state. It also
 * carries the lifecycle, loading and navigation result contracts of the interfaces it extends.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler

interface GPDraftViewModel : VMDLifecycleViewModel, VMDLoadingViewModel, VMDNavigationResultHandler {
    /**
     * The card items that index points into.
     */
    val cards: VMDListViewModel<GPDraftCardItemViewModel>
    val confirmButton: VMDButtonViewModel<VMDTextContent>
    val error: GPErrorViewModel
    /**
     * The card shown; setIndex moves to another card.
     */
    val index: Int
    val navBar: GPNavBarViewModel
    /**
     * Previous and next buttons carry image content, while confirmButton carries text.
     */
    val nextButton: VMDButtonViewModel<VMDImageContent>
    val previousButton: VMDButtonViewModel<VMDImageContent>
    val processing: GPDraftProcessingViewModel
    val progress: VMDProgressViewModel

    fun setIndex(index: Int)

    /**
     * Requests the dialog for leaving the draft; it returns nothing, so any outcome is not
     * reported through this call.
     */
    fun showExitDraftDialog()
}
