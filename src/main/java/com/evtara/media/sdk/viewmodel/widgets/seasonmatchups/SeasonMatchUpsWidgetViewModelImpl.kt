/*
 * Builds the season match-ups widget as a list of at most five event view models, taken from the
 * widget's team event data starting at the first event that is pre-game or in progress. The list
 * is built once, when the object is created, from the value dataState holds at that moment, and it
 * is hidden whenever shouldHideContent says so. Each event whose id equals eventId is flagged as
 * current and gets no action; every other event navigates to its event details with the league id.
 * haveTheSameContent compares only the logo type, the event id and the data.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonmatchups

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SeasonMatchUpsWidgetViewModelImpl(
    private val params: WidgetParams<List<SealedGameEventStatus.SealedTeamEventStatus>, SeasonMatchUpsWidget>,
    leagueDatacrunchId: String,
    seasonMatchUpsViewModelFactory: SeasonMatchUpsViewModelFactory,
    private val eventId: String
) : WidgetViewModelImpl<List<SealedGameEventStatus.SealedTeamEventStatus>, SeasonMatchUpsWidget>(params),
    SeasonMatchUpsWidgetViewModel {
    private val leagueId = leagueDatacrunchId
    /**
     * The list is empty when dataState has no value yet, or when no event is pre-game or in
     * progress.
     */
    override val items: ListViewModel<SeasonMatchUpsEventViewModel> = MutableRawValueListViewModel(
        value(dataState)?.sliceFromLiveEvent()
            ?.map { event ->
                val isCurrentEvent = (eventId == event.eventId)
                seasonMatchUpsViewModelFactory.createEvent(
                    event,
                    createEventAction(event, isCurrentEvent),
                    leagueId,
                    isCurrentEvent,
                    params.logoType
                )
            }.orEmpty(),
        rawHidden = shouldHideContent
    )

    override val type: WidgetViewModelType = WidgetViewModelType.SEASON_MATCH_UPS
    /**
     * For the current event the action is ViewModelAction.none, so that row triggers no
     * navigation.
     */
    private fun createEventAction(
        event: SealedGameEventStatus,
        isCurrentEvent: Boolean
    ) = if (isCurrentEvent) ViewModelAction.none else ViewModelAction {
        widgetsListener.navigateToEventDetails(
            event.eventId,
            leagueId
        )
    }

    /**
     * For example, with 8 events where the first pre-game one is at index 2, the slice covers
     * indices 2 to 6 (5 items); if it were at index 6, the end is capped at size 8, giving 2
     * items. Events before the first live or upcoming one are always dropped.
     */
    private fun List<SealedGameEventStatus.SealedTeamEventStatus>.sliceFromLiveEvent(count: Int = MAX_EVENTS_COUNT) =
        indexOfFirst { it.status == EventStatus.PRE_GAME || it.status == EventStatus.IN_PROGRESS }.let { index ->
            if (index != -1) {
                subList(
                    index,
                    (index + count).coerceAtMost(size)
                )
            } else listOf()
        }


    /**
     * Items come only from the logo type, the current event id and the data, so those three are
     * enough to tell whether the content changed.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is SeasonMatchUpsWidgetViewModelImpl) return false
        if (params.logoType != other.params.logoType) return false
        if (eventId != other.eventId) return false
        return dataState.haveTheSameData(other.dataState)
    }

    private companion object {
        /**
         * Upper bound on the number of events sliceFromLiveEvent returns by default.
         */
        const val MAX_EVENTS_COUNT = 5
    }
}
