/*
 * Declares the contract that turns one SealedTeamEventStatus into display values for a team sport:
 * the two teams, their results and special states, the score, the time text and a set of
 * shouldDisplay flags. Most methods take a league Datacrunch id along with the event, so an
 * implementation can vary by league, for example in which side the home team sits on. A TeamResult
 * from getFirstTeamResult, getSecondTeamResult or getResult is the input that getTeamPlace and
 * hasTeamWon take. The contract extends GenericGameStatusUseCase, and the hockey and soccer
 * contracts extend it in turn.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.GameEventStatusOutcome
import com.evtara.media.sdk.model.nextgensports.HockeySpecialTeamState
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelType
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface GenericTeamGameStatusUseCase : GenericGameStatusUseCase {

    fun getFirstTeamResult(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): TeamResult

    /**
     * The return type is a non-null HockeySpecialTeamState even in this generic contract, so every
     * team sport implementation must supply one.
     */
    fun getFirstTeamSpecialState(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): HockeySpecialTeamState

    fun getSecondTeamResult(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): TeamResult

    fun getSecondTeamSpecialState(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): HockeySpecialTeamState

    /**
     * Two overloads answer the same question: one starts from a league's Datacrunch id string, the
     * other from an already resolved TeamEntity.League.
     */
    fun isHomeTeamSecond(leagueDatacrunchId: String): Boolean

    fun isHomeTeamSecond(league: TeamEntity.League): Boolean

    /**
     * The return type is non-null, so an implementation must produce a TeamEntity for every event
     * it receives or throw.
     */
    fun getFirstTeam(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): TeamEntity

    fun getSecondTeam(
        leagueDatacrunchId: String,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus
    ): TeamEntity

    /**
     * The result is nullable and depends only on the league, not on the event, so callers must
     * handle null.
     */
    fun getFirstTeamImageFallbackUrl(leagueDatacrunchId: String): String?

    fun getSecondTeamImageFallbackUrl(leagueDatacrunchId: String): String?

    fun getScore(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        leagueDatacrunchId: String
    ): String

    /**
     * The two text appearances default to the game-status hours-minutes and AM/PM styles, so
     * callers pass them only to restyle those two parts. getTime below returns a plain String
     * instead of RichText.
     */
    fun getTimeRichText(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        timeHoursMinutesTextAppearance: ZenvaZoTextAppearanceResource = ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES,
        timeAmPmTextAppearance: ZenvaZoTextAppearanceResource = ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM
    ): RichText

    fun getTime(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): String

    /**
     * The place comes back as a Reactive Streams Publisher rather than a String, so callers must
     * subscribe to receive it.
     */
    fun getTeamPlace(result: TeamResult, leagueDatacrunchId: String): Publisher<String>

    /**
     * Unlike the other shouldDisplay checks, this one also depends on the TeamGameViewModelType of
     * the caller.
     */
    fun shouldDisplayTeamRecord(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        type: TeamGameViewModelType
    ): Boolean

    fun shouldDisplayScore(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean

    fun shouldDisplayGameTime(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean

    fun shouldDisplayGameStatus(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean

    /**
     * The method takes both teams' results, so one team's win is judged against the other team's
     * result within the given event.
     */
    fun hasTeamWon(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        teamResult: TeamResult,
        otherTeamResult: TeamResult
    ): Boolean

    /**
     * isTie defaults to false when omitted. The nullable return means callers must handle an
     * outcome with no abbreviation.
     */
    fun getOutcomeAbbreviation(outcome: GameEventStatusOutcome, isTie: Boolean = false): String?

    fun formatGameStatusTextMultiline(gameStatus: String): String

    /**
     * competitorId is nullable, so an implementation must choose which TeamResult to return when
     * no id is given.
     */
    fun getResult(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        competitorId: Int?
    ): TeamResult

    fun shouldDisplayEventTime(gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean

    /**
     * Whether odds are shown takes a Brand as well as the event, so the answer can differ between
     * brands for the same game.
     */
    fun shouldDisplayEventOdds(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        brand: Brand
    ): Boolean

    /**
     * This check works from EventVideoInfo.Value rather than the game event, and its answer
     * arrives through a Publisher.
     */
    fun userShouldAuthenticateForHighlights(eventVideoInfo: EventVideoInfo.Value): Publisher<Boolean>

    fun shouldShowHighlightButton(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        brand: Brand
    ): Boolean
}
