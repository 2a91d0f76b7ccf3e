/*
 * Declares what the account welcome page exposes to its view: background images for portrait and
 * landscape, a brand logo, a close button and a state view model. The state view model switches
 * between a data state and an error state. The data-state type fills two of its three slots, so
 * the view draws the same layout while the page's actions are loading and once they have arrived.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AccountWelcomePageViewModel : BaseDeclarativeViewModel {
    val backgroundImage: VMDImageViewModel
    val backgroundImageLandscape: VMDImageViewModel
    val brandLogo: VMDImageViewModel

    val closeButton: VMDButtonViewModel<VMDImageContent>

    /**
     * The implementation starts this with a data state in its pending slot, then replaces it each
     * time the actions flow moves between pending, data and error.
     */
    val stateViewModel: VMDStateViewModel<DataStateViewModel, DataStateViewModel, ErrorStateViewModel>

    @Instrumented
    interface DataStateViewModel : VMDViewModel {
        val title: VMDTextViewModel
        val titleBold: VMDTextViewModel
        val subscribeButton: VMDButtonViewModel<VMDTextContent>
        // True for the placeholder built while actions are pending, and false once real actions
        // are available.
        val isLoading: Boolean

        val subscribeWarningLogo: VMDImageViewModel
        val subscribeWarningText: VMDTextViewModel

        val restorePurchaseButton: VMDButtonViewModel<VMDContent>
        val signInButton: VMDButtonViewModel<VMDTextContent>
        val signInWarningText: VMDTextViewModel

        val whatIsTSNPlusButton: VMDButtonViewModel<VMDTextContent>
    }

    @Instrumented
    interface ErrorStateViewModel : VMDViewModel {
        val descriptionLabel: VMDTextViewModel
        /**
         * The implementation has the factory build this with the actions flow's retry as its
         * action, so tapping it restarts the action lookup.
         */
        val retryButton: VMDButtonViewModel<VMDTextContent>
    }
}
