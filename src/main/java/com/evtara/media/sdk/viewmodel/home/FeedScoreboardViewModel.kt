/*
 * Contract a feed scoreboard widget exposes to its view. In the tournament implementation, the
 * list and error views are never visible together, and loading follows the pending state.
 */
package com.evtara.media.sdk.viewmodel.home

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FeedScoreboardViewModel : ViewModel {
    val title: LabelViewModel
    val items: ListViewModel<GameViewModel>
    val error: ErrorViewModel
    val loading: LoadingViewModel
}
