/*
 * Contract for the scoreboard reorder list header, which exposes only a title label.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoreboardReorderHeaderViewModel : ViewModel {
    val title: LabelViewModel
}
