package com.evtara.media.sdk.usecase.viewdata

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * A tutorial as the tutorial view models show it: its pages in order and the button that skips it.
 */
data class TutorialViewData(
    val pages: List<TutorialPageViewData>,
    val skipButton: TutorialButtonViewData
) {
    data class TutorialPageViewData(
        val mainText: String,
        val secondaryText: String,
        val image: VMDImageDescriptor,
        val continueButton: TutorialButtonViewData
    )

    /**
     * What a tutorial button does when tapped; None is a button that is not shown.
     */
    sealed class TutorialButtonViewData {
        data object None : TutorialButtonViewData()
        data class Close(val text: String) : TutorialButtonViewData()
        data class Continue(val text: String) : TutorialButtonViewData()
        data class DeepLink(val text: String, val deeplinkUrl: String) : TutorialButtonViewData()
    }
}
