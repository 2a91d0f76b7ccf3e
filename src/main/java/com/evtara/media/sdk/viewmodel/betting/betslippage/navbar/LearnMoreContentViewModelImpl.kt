/*
 * Builds the learn-more section from one flow of view data. The title and body text view models
 * each map their own field out of every emission and run in the caller's coroutine scope. The
 * section starts hidden.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.navbar

import com.evtara.media.sdk.usecase.betting.NavigationBarSettingsPopUpViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
class LearnMoreContentViewModelImpl(
    coroutineScope: CoroutineScope,
    learnMoreViewData: Flow<NavigationBarSettingsPopUpViewData.LearnMoreViewData>
) : VMDViewModelImpl(coroutineScope), LearnMoreContentViewModel {

    init {
        // This runs in init, before the property initializers below, and nothing in this class
        // clears the flag.
        isHidden = true
    }

    private val titleViewModel = VMDComponents.Text.withContent(learnMoreViewData.map { it.titleText }, coroutineScope)
    override val title: VMDTextViewModel
        get() = titleViewModel

    private val bodyViewModel = VMDComponents.Text.withContent(learnMoreViewData.map { it.bodyText }, coroutineScope)
    override val body: VMDTextViewModel
        get() = bodyViewModel
}
