/*
 * Shared base for schedule game rows: it resolves the two team results once at construction
 * through the game-status use case and works out whether the followed competitor plays at home. It
 * also builds a tap action that opens the event details. Subclasses read the protected team,
 * result, home and date-format members while building their own labels, so those members are ready
 * before subclass properties initialise.
 */
package com.evtara.media.sdk.viewmodel.widgets.schedule

import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public abstract class ScheduleGameViewModelImpl(
    private val gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
    leagueDatacrunchId: String,
    competitorId: Int?,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    widgetsListener: WidgetsListener
) : MutableViewModel(), ListItemViewModel {

    /**
     * Both results are fetched eagerly, so subclasses can read them, and the competitors derived
     * from them, in their own property initialisers.
     */
    protected val firstTeamResult: TeamResult =
        genericTeamGameStatusUseCase.getFirstTeamResult(leagueDatacrunchId, gameStatusEvent)
    protected val secondTeamResult: TeamResult =
        genericTeamGameStatusUseCase.getSecondTeamResult(leagueDatacrunchId, gameStatusEvent)
    protected val firstTeam: Competitor? = firstTeamResult.competitor
    protected val secondTeam: Competitor? = secondTeamResult.competitor

    /**
     * Compares the home side's competitor id with competitorId: the home result for
     * GameStatusEvent, the event's second result for NextGenGameStatus. If both ids are null, null
     * == null makes this true.
     */
    private val homeTeamMatch: Boolean =
        when (gameStatusEvent) {
            is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.sealedHomeResult.toTeamResult().competitor?.competitorId
            is SealedGameEventStatus.NextGenGameStatus -> gameStatusEvent.event.secondResult?.toTeamResult()?.competitor?.competitorId
        } == competitorId

    /**
     * The event id serves as the list identity.
     */
    override var comparableId: String = gameStatusEvent.eventId
    protected val isHome: Boolean get() = homeTeamMatch

    protected val dateFormat: LocalizedDateTimeFormat = LocalizedDateTimeFormat.ShortDateDoubleDigitsDay

    /**
     * Wraps a single action in a publisher that emits it; running it navigates to the event with
     * this league id.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        widgetsListener.navigateToEventDetails(gameStatusEvent.eventId, leagueDatacrunchId)
    })

    /**
     * Rows match on content when they are the same instance, or when both are schedule rows whose
     * status events are equal under the event type's equals.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ScheduleGameViewModelImpl) {
            return false
        }

        return gameStatusEvent == other.gameStatusEvent
    }

    /**
     * Explicitly picks the default implementation declared on ListItemViewModel.
     */
    override fun isTheSame(model: ListItemViewModel): Boolean {
        return super<ListItemViewModel>.isTheSame(model)
    }
}
