package com.evtara.media.sdk.viewmodel.tutorial.base

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.tutorial.TutorialUseCase
import com.evtara.media.sdk.usecase.viewdata.TutorialViewData.TutorialButtonViewData
import com.evtara.media.sdk.viewmodel.tutorial.base.page.TutorialPageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The tutorial of the use case's view data: its pages, the current one, and the continue button of
 * the current page (Continue goes to the next page, Close and DeepLink complete the tutorial); the
 * skip button skips it. A None button is not shown.
 */
class TutorialViewModelImpl(
    tutorialUseCase: TutorialUseCase,
    private val tutorialListener: TutorialListener,
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
) : BaseTutorialViewModelImpl(coroutineScope = coroutineScope) {

    private val viewData = tutorialUseCase.getViewData()
    private val index = MutableStateFlow(0)

    override val currentIndex: VMDFlow<Int> = VMDFlow(index)

    override val pages: VMDListViewModel<TutorialPageViewModel> = VMDComponents.List.of(
        *viewData.pages.mapIndexed { pageIndex, page ->
            viewModelFactory.createTutorialPageViewModel(coroutineScope, pageIndex, page)
        }.toTypedArray(),
        coroutineScope = coroutineScope
    )

    override val skipButton: VMDButtonViewModel<VMDTextContent>? = button(viewData.skipButton, tutorialListener::skipTutorial)

    init {
        bindContinueButton(index.map { button(viewData.pages.getOrNull(it)?.continueButton, tutorialListener::didCompleteTutorial) })
    }

    override fun setCurrentIndex(index: Int) {
        this.index.value = index
    }

    private fun button(data: TutorialButtonViewData?, finish: (String?) -> Unit): VMDButtonViewModel<VMDTextContent>? = when (data) {
        null, TutorialButtonViewData.None -> null
        is TutorialButtonViewData.Continue -> VMDComponents.Button.withText(data.text, coroutineScope) {
            actionBlock = { index.value = (index.value + 1).coerceAtMost(viewData.pages.lastIndex) }
        }
        is TutorialButtonViewData.Close -> VMDComponents.Button.withText(data.text, coroutineScope) { actionBlock = { finish(null) } }
        is TutorialButtonViewData.DeepLink -> VMDComponents.Button.withText(data.text, coroutineScope) { actionBlock = { finish(data.deeplinkUrl) } }
    }
}
