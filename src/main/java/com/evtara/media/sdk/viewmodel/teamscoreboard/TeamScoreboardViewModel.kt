package com.evtara.media.sdk.viewmodel.teamscoreboard

import com.evtara.media.sdk.viewmodel.scoreboard.BaseScoreboardViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Scoreboard of one team's games. The screen sets how many columns the event list spans.
 */
@Instrumented
interface TeamScoreboardViewModel : BaseScoreboardViewModel {
    val eventListColumnCountPublisher: BehaviorSubject<Int>
}
