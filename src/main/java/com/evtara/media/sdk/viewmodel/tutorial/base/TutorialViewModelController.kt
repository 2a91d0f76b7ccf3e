/*
 * Controller for a tutorial screen whose view model is built by the factory, with the controller
 * as its listener. Finishing and skipping both call exitTutorial with the same deep link.
 */
package com.evtara.media.sdk.viewmodel.tutorial.base

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.tutorial.TutorialUseCase

abstract class TutorialViewModelController(
    viewModelFactory: VMDViewModelFactory,
    tutorialUseCase: TutorialUseCase
) : BaseDeclarativeViewModelController<TutorialViewModel, TutorialNavigationDelegate>(), TutorialListener {
    /**
     * With no navigation delegate attached, the safe call makes this do nothing.
     */
    override fun didCompleteTutorial(deepLinkUrl: String?) {
        navigationDelegate?.exitTutorial(deepLinkUrl)
    }

    override fun skipTutorial(deepLinkUrl: String?) {
        navigationDelegate?.exitTutorial(deepLinkUrl)
    }

    /**
     * Passes this controller as the TutorialListener, so tutorial events come back to the two
     * methods above.
     */
    override val viewModel: TutorialViewModel = viewModelFactory.createTutorialViewModel(viewModelScope, this, tutorialUseCase)
}
