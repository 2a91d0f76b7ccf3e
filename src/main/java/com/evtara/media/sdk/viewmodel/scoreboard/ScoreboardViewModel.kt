/*
 * Describes the scoreboard screen: a mode for reordering the draggable league list, a calendar for
 * picking dates, an optional floating filter bar and the comparable id of a tapped section. It
 * also takes on retry and refresh from its parent interfaces.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.reactivestreams.Publisher

@Instrumented
interface ScoreboardViewModel : ViewModel, RetryableViewModel, BaseScoreboardViewModel, RefreshableViewModel {
    val leaguesOrderList: ListViewModel<ScoreboardDraggableViewModel>
    val reorderButton: ButtonViewModel
    val reorderHeader: ScoreboardReorderHeaderViewModel
    val isReorderMode: Publisher<Boolean>
    /**
     * Receives the league order the user has arranged in reorder mode.
     */
    fun setLeaguesOrder(leagues: List<ScoreboardDraggableViewModel>)
    val calendarSelectedDate: Publisher<DateTimeTz>
    val calendar: ButtonViewModel
    val sectionTappedComparableId: Publisher<String>
    fun setDate(epoch: Long)
    /**
     * Nullable, so a screen can have no floating filter bar.
     */
    val floatingBarViewModel: ScoreboardFiltersFloatingBarViewModel?
    val calendarAvailableDates: Publisher<List<DateTimeTz>>
    /**
     * Emits a flag about blocking date selection.
     */
    val dateSelectionBlockerPublisher: Publisher<Boolean>
}
