/*
 * Pairs the header content view model with a loading view model, so a view can swap between a
 * loading indicator and content.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerDetailsHeaderInfoViewModel : ViewModel {
    val content: PlayerDetailsHeaderInfoContentViewModel
    val loading: LoadingViewModel
}
