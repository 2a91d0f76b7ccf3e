package com.evtara.media.sdk.viewmodel.tutorial.base

import com.evtara.media.sdk.viewmodel.tutorial.base.page.TutorialPageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * @property continueButton Button used to continue the tutorial.
 * @property currentIndex Index of the currently selected page.
 * @property pages Pages of the tutorial.
 * @property skipButton Button used to skip the tutorial.
 */
interface TutorialViewModel : VMDViewModel {
    /**
     * Nullable, so the view must handle a missing continue or skip button.
     */
    val continueButton: VMDButtonViewModel<VMDTextContent>?
    fun setCurrentIndex(index: Int)
    /**
     * Read-only. Change it through setCurrentIndex.
     */
    val currentIndex: VMDFlow<Int>
    val pages: VMDListViewModel<TutorialPageViewModel>
    val skipButton: VMDButtonViewModel<VMDTextContent>?
}
