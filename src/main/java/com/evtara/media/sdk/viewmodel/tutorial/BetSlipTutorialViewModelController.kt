/*
 * Bet slip tutorial controller that passes the factory and a BetSlipTutorialUseCase to
 * TutorialViewModelController, adding no behaviour of its own.
 */
package com.evtara.media.sdk.viewmodel.tutorial

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCase
import com.evtara.media.sdk.viewmodel.tutorial.base.TutorialViewModelController

class BetSlipTutorialViewModelController(
    viewModelFactory: VMDViewModelFactory,
    tutorialUseCase: BetSlipTutorialUseCase,
) : TutorialViewModelController(viewModelFactory, tutorialUseCase)
