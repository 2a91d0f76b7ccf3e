/*
 * Builds a tutorial page view model from one page's view data by wrapping each field in a
 * component view model tied to the given coroutine scope. The content is fixed at construction:
 * the texts are taken directly from the data, and the image comes from a flow that holds a single
 * value. Only the secondary text gets extra setup, which sets its hidden flag from the data.
 */
package com.evtara.media.sdk.viewmodel.tutorial.base.page

import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.evtara.media.sdk.viewmodel.common.imageDescriptor
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

@Instrumented
class TutorialPageViewModelImpl(
    override val identifier: String,
    viewData: TutorialViewData.TutorialPageViewData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), TutorialPageViewModel {

    override val mainText: VMDTextViewModel =
        VMDComponents.Text.withContent(viewData.mainText, coroutineScope)

    override val secondaryText: VMDTextViewModel =
        VMDComponents.Text.withContent(viewData.secondaryText, coroutineScope) {
            // This block's receiver is the VMDTextViewModelImpl being built, so the hidden flag is
            // set on that instance.
            updateSecondaryTextVisibility(viewData, this)
        }

    /**
     * flowOf emits the one image and completes, so the image stays the same for the life of this
     * view model.
     */
    override val image: VMDImageViewModel =
        VMDComponents.Image.imageDescriptor(flowOf(viewData.image), coroutineScope)

    // The secondary text is hidden when it has no content
    private fun updateSecondaryTextVisibility(
        viewData: TutorialViewData.TutorialPageViewData,
        textViewModelImpl: VMDTextViewModelImpl
    ) {
        textViewModelImpl.isHidden = viewData.secondaryText.isEmpty()
    }
}
