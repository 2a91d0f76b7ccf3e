/*
 * Provides fixed two-page tutorial content for previews, with placeholder local images and one
 * skip button in the view data.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.tutorial.TutorialUseCase
import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TutorialUseCasePreview : TutorialUseCase {
    /**
     * Page order matters: the first page's continue button reads NEXT and the last reads GET
     * STARTED. The second page's secondary text is empty, and both images use
     * VMDImageResource.none, so previews show the text layout with no artwork.
     */
    override fun getViewData(): TutorialViewData = TutorialViewData(
        pages = listOf(
            TutorialViewData.TutorialPageViewData(
                mainText = "From the betting lines, select one of the odds to add to your slip.",
                secondaryText = "You can bring the slip back by making a selection from the betting lines.",
                image = VMDImageDescriptor.Local(VMDImageResource.none),
                continueButton = TutorialViewData.TutorialButtonViewData.Continue("NEXT")
            ),
            TutorialViewData.TutorialPageViewData(
                mainText = "Once you're ready to pay, open the slip and select Play Now on Fanduel",
                secondaryText = "",
                image = VMDImageDescriptor.Local(VMDImageResource.none),
                continueButton = TutorialViewData.TutorialButtonViewData.Continue("GET STARTED")
            )
        ),
        skipButton = TutorialViewData.TutorialButtonViewData.Close("SKIP")
    )
}
