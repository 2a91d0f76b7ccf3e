/*
 * Declares the league season screen's view model: an inline player, a list of schedule event rows
 * and a stream of the selected row index. It adds the retry support of RetryableViewModel and an
 * onReady entry point.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface LeagueSeasonEventViewModel : ViewModel, RetryableViewModel {
    val inlinePlayer: LeagueEventDetailsInlinePlayerViewModel
    val items: ListViewModel<LeagueScheduleEventViewModel>
    val selectedEventIndex: Publisher<Int>

    fun onReady()
}
