package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.usecase.viewdata.GPCategorySponsorViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * A sponsor without text shows its logo alone.
 */
@Instrumented
class GPCategorySponsorViewModelImpl(
    viewData: GPCategorySponsorViewData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPCategorySponsorViewModel {
    override val logo: VMDImageViewModel = VMDComponents.Image.remote(url = viewData.logoUrl, coroutineScope = coroutineScope)
    override val text: VMDTextViewModel = VMDComponents.Text.withContent(viewData.text.orEmpty(), coroutineScope) {
        hidden = viewData.text == null
    }
}
