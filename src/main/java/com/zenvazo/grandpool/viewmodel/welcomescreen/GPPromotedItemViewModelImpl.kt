/*
 * Builds a promoted item view model from one prize entry of the welcome screen data. Every
 * component is created once, in the constructor, from the values the data holds at that moment.
 */
package com.zenvazo.grandpool.viewmodel.welcomescreen

import com.zenvazo.grandpool.usecase.viewdata.GPWelcomeScreenViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class GPPromotedItemViewModelImpl(data: GPWelcomeScreenViewData.GPWelcomeScreenPrizeViewData, coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), GPPromotedItemViewModel {
    /**
     * Taken straight from the prize id, so two prizes with the same id get the same identifier.
     */
    override val identifier: String = data.id
    /**
     * A remote image loaded from the prize image URL, given the same coroutine scope as this view
     * model.
     */
    override val image: VMDImageViewModel = VMDComponents.Image.remote(url = data.prizeImageUrl, coroutineScope = coroutineScope)
    /**
     * The caption is set once as static text, so later changes to the data do not reach this view
     * model.
     */
    override val description: VMDTextViewModel = VMDComponents.Text.withContent(data.caption, coroutineScope = coroutineScope)
}
