package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.reactivestreams.Publisher

/**
 * Screen model for scores. It adds league reordering, calendar date selection and an optional
 * filters bar to the base scoreboard.
 */
@Instrumented
interface ScoreboardViewModel : ViewModel, RetryableViewModel, BaseScoreboardViewModel, RefreshableViewModel {
    fun getLeaguesOrderList(): ListViewModel<ScoreboardDraggableViewModel>
    fun getReorderButton(): ButtonViewModel
    fun getReorderHeader(): ScoreboardReorderHeaderViewModel
    fun isReorderMode(): Publisher<Boolean>
    /**
     * Receives the leagues in their new order after the user drags them.
     */
    fun setLeaguesOrder(leagues: List<ScoreboardDraggableViewModel>)
    fun getCalendarSelectedDate(): Publisher<DateTimeTz>
    fun getCalendar(): ButtonViewModel
    fun getSectionTappedComparableId(): Publisher<String>
    fun setDate(epoch: Long)
    /**
     * Null when the screen has no filters floating bar.
     */
    fun getFloatingBarViewModel(): ScoreboardFiltersFloatingBarViewModel?
    val calendarAvailableDates: Publisher<List<DateTimeTz>>
    val dateSelectionBlockerPublisher: Publisher<Boolean>
}
