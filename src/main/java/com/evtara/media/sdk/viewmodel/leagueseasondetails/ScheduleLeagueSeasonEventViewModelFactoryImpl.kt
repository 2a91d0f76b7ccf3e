/*
 * Turns league season event data into schedule row view models, choosing a past, main or future
 * row type from the data's classification. Each tap action calls the listener with the row's own
 * index. Golf and racing creation differ only for FUTURE events, where a racing row receives only
 * the data.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleFutureEventViewModelImpl
import com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleMainEventViewModelImpl
import com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.SchedulePastEventViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Koin's Single annotation declares one shared instance, so i18N is its only state and is
 * read-only.
 */
@Single
@Instrumented
class ScheduleLeagueSeasonEventViewModelFactoryImpl(
    private val i18N: I18N
) : ScheduleLeagueSeasonEventViewModelFactory {

    /**
     * The index is captured when the action is built, so a row created at index 4 always reports 4
     * when tapped.
     */
    private fun createTapAction(
        listener: OnLeagueSeasonEventTappedListener,
        index: Int
    ): Publisher<ViewModelAction> =
        just(ViewModelAction { listener.onEventTapped(index) })

    override fun createGolfingEventViewModel(
        data: LeagueSeasonEventData,
        index: Int,
        isSelected: Publisher<Boolean>,
        onEventTappedListener: OnLeagueSeasonEventTappedListener
    ): LeagueScheduleEventViewModel = when (data.classification) {
        // Only past rows receive i18N.
        LeagueSeasonEventData.Classification.PAST ->
            SchedulePastEventViewModelImpl(
                data,
                isSelected,
                createTapAction(onEventTappedListener, index),
                i18N
            )

        LeagueSeasonEventData.Classification.CURRENT ->
            ScheduleMainEventViewModelImpl(
                data,
                isSelected,
                createTapAction(onEventTappedListener, index)
            )

        LeagueSeasonEventData.Classification.FUTURE ->
            ScheduleFutureEventViewModelImpl(
                data,
                isSelected,
                createTapAction(onEventTappedListener, index)
            )
    }

    override fun createRacingEventViewModel(
        data: LeagueSeasonEventData,
        index: Int,
        isSelected: Publisher<Boolean>,
        onEventTappedListener: OnLeagueSeasonEventTappedListener
    ): LeagueScheduleEventViewModel = when (data.classification) {
        LeagueSeasonEventData.Classification.PAST ->
            SchedulePastEventViewModelImpl(
                data,
                isSelected,
                createTapAction(onEventTappedListener, index),
                i18N
            )

        LeagueSeasonEventData.Classification.CURRENT ->
            ScheduleMainEventViewModelImpl(
                data,
                isSelected,
                createTapAction(onEventTappedListener, index)
            )

        // Unlike the golf branch, a future racing row gets no selection stream and no tap action.
        LeagueSeasonEventData.Classification.FUTURE ->
            ScheduleFutureEventViewModelImpl(
                data
            )
    }
}
